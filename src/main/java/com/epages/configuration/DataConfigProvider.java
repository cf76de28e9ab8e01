/*
 * Wraps the injected settings once in a DataConfiguration, whose typed getters convert values read
 * from the wrapped settings, and returns that one wrapper on each get.
 */
package com.epages.configuration;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.DataConfiguration;

/**
 * The program's settings with typed getters.
 */
public final class DataConfigProvider implements Provider<DataConfiguration> {

    private final DataConfiguration configuration;

    @Inject
    public DataConfigProvider(Configuration configuration) {
        this.configuration = new DataConfiguration(configuration);
    }

    @Override
    public DataConfiguration get() {
        return configuration;
    }
}
