/*
 * Reads the search popularity click limit from the injected Commons Configuration under the key
 * that the enum supplies. getClickLimit looks the value up on every call rather than caching it.
 */
package com.epages.search.popularity;

import com.epages.configuration.IConfigurationProperty;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

public class SearchPopularityConfigImpl implements SearchPopularityConfig {

    private final Configuration config;

    public enum ConfigurationProperty implements IConfigurationProperty {
        SEARCH_POPULARITY_CLICK_LIMIT("SearchPopularity.clickLimit");

        private final String key;

        ConfigurationProperty(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    @Inject
    public SearchPopularityConfigImpl(Configuration config) {
        this.config = config;
    }

    @Override
    public int getClickLimit() {
        // No default is passed, so getInt throws when the key is missing or its value is not an
        // integer.
        return config.getInt(ConfigurationProperty.SEARCH_POPULARITY_CLICK_LIMIT.getKey());
    }
}
