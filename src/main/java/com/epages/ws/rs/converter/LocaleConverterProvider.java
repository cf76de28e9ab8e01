/*
 * Lets JAX-RS resource parameters be declared as Locale. The provider answers only for Locale and
 * returns null for any other type, so other providers are consulted.
 */
package com.epages.ws.rs.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Locale;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

import org.apache.commons.lang.LocaleUtils;

public class LocaleConverterProvider implements ParamConverterProvider {

    @Override
    @SuppressWarnings("unchecked")
    public <T> ParamConverter<T> getConverter(final Class<T> rawType, Type genericType, Annotation[] annotations) {
        if (rawType != Locale.class) {
            return null;
        }

        return new ParamConverter<T>() {

            public T fromString(String locale) {
                // LocaleUtils.toLocale parses forms such as en or en_US and throws
                // IllegalArgumentException on malformed input.
                return rawType.cast(LocaleUtils.toLocale(locale));
            }

            public String toString(T locale) {
                // Locale.toString yields the same en_US form, so values round-trip through
                // fromString.
                return locale.toString();
            }
        };
    }
}
