/*
 * Builds one Guava cache from store name to Units, whose entries expire a configured number of
 * seconds after being written, and returns that same instance from every get call.
 */
package com.epages.unit;

import com.epages.configuration.IConfigurationProperty;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.configuration.Configuration;

class UnitsCacheProvider implements Provider<Cache<String, Units>> {

    private final Cache<String, Units> cache;

    enum ConfigurationProperty implements IConfigurationProperty {
        EXPIRE_AFTER_SECONDS("UnitsCache.expireAfterSeconds");

        private final String key;

        private ConfigurationProperty(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    @Inject
    public UnitsCacheProvider(Configuration config) {
        // The configured number of seconds goes straight to expireAfterWrite: a negative value
        // makes CacheBuilder throw IllegalArgumentException, and 0 evicts entries at once so every
        // lookup reloads.
        long expireAfter = config.getLong(ConfigurationProperty.EXPIRE_AFTER_SECONDS.getKey());
        this.cache = CacheBuilder.newBuilder().expireAfterWrite(expireAfter, TimeUnit.SECONDS).build();
    }

    @Override
    public Cache<String, Units> get() {
        return cache;
    }
}
