/*
 * Holds one unit of measurement: a GUID, an optional abbreviation and a map from language code to
 * localized name, filled through the nested Builder. Package-private setters and addNames let
 * Units merge several single-language units with the same GUID into one instance.
 */
package com.epages.unit;

import com.epages.commons.builder.IBuilder;
import com.epages.commons.guid.GUID;
import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

public final class Unit {

    private String abbreviation;
    private GUID guid;
    private Map<String, String> names;

    /**
     * Falls back to the name for the locale's language code when no abbreviation is set; e.g. a
     * null abbreviation with locale de returns names.get("de"), which is null if no German name
     * was merged.
     */
    public String getAbbreviation(Locale useLocale) {
        return abbreviation == null ? names.get(useLocale.getLanguage()) : abbreviation;
    }

    void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    GUID getGuid() {
        return guid;
    }

    void setGuid(GUID guid) {
        this.guid = guid;
    }

    Map<String, String> getNames() {
        return names;
    }

    void setNames(Map<String, String> names) {
        this.names = names;
    }

    /**
     * Writes into this unit's own map, so that map must stay modifiable; a language code present
     * in both keeps the argument's name.
     */
    void addNames(Unit unit) {
        this.names.putAll(unit.getNames());
    }

    public static class Builder implements IBuilder<Unit> {
        private final GUID guid;
        private final Map<String, String> names = Maps.newHashMap();
        private String abbreviation;

        public Builder(GUID guid) {
            this.guid = guid;
        }

        public Builder addName(String langCode, String name) {
            names.put(langCode, name);
            return this;
        }

        public Builder withAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
            return this;
        }

        @Override
        public Unit build() {
            Unit unit = new Unit();
            unit.setAbbreviation(abbreviation);
            // Hands over the builder's own map rather than a copy, so further addName calls on
            // this builder would change the built unit.
            unit.setNames(names);
            unit.setGuid(guid);
            return unit;
        }
    }
}
