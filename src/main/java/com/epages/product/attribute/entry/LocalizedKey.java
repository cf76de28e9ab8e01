package com.epages.product.attribute.entry;

import java.util.Locale;
import java.util.Objects;

/**
 * Names the value of an attribute in one language, e.g. the German "Name".
 */
public final class LocalizedKey {

    private final String name;
    private final Locale locale;

    public LocalizedKey(String name, Locale locale) {
        this.name = name;
        this.locale = locale;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocalizedKey && name.equals(((LocalizedKey) obj).name) && locale.equals(((LocalizedKey) obj).locale);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, locale);
    }
}
