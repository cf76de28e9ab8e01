/*
 * Builds one composite of settings at construction and hands that same instance out on every get.
 * CompositeConfiguration answers a key from the first added source that holds it, so the order of
 * the additions below decides which source wins.
 */
package com.epages.configuration;

import com.epages.configuration.file.ConfigFileFinder;

import java.io.File;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.SystemConfiguration;

/**
 * The program's settings: system properties first, then the epagesj settings file, then every
 * default settings file the plugins add.
 */
public final class ConfigurationProvider implements Provider<Configuration> {

    private final CompositeConfiguration configuration = new CompositeConfiguration();

    @Inject
    public ConfigurationProvider(ConfigFileFinder finder, @Named("default") Set<Configuration> defaults) throws ConfigurationException {
        configuration.addConfiguration(new SystemConfiguration());
        // The file name comes from a system property, defaulting to "epagesj.conf", and is looked
        // up in the settings folder; a missing file yields null and is skipped.
        File file = finder.getConfigFile(System.getProperty(EPagesJConfigurationProperties.EPAGESJ_CONFIGFILENAME, "epagesj.conf"));
        if (file != null) {
            // Added after the system properties, so a system property with the same key overrides
            // the file.
            configuration.addConfiguration(new PropertiesConfiguration(file));
        }
        // Plugin defaults come last and only fill keys no earlier source sets; among themselves
        // they follow the set's iteration order.
        for (Configuration defaultConfig : defaults) {
            configuration.addConfiguration(defaultConfig);
        }
    }

    @Override
    public Configuration get() {
        return configuration;
    }
}
