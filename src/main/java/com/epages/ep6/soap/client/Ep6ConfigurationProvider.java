/*
 * Turns the optional epages.conf file into an INI-style configuration once at construction and
 * hands the same instance to every caller. The injected reloading strategy is attached to the
 * loaded configuration, so with the plugin's FileChangedReloadingStrategy later edits to the file
 * can be picked up on reads. A null file or a load failure yields an empty
 * PropertiesConfiguration, so key lookups then return null.
 */
package com.epages.ep6.soap.client;

import java.io.File;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalINIConfiguration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.reloading.ReloadingStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class Ep6ConfigurationProvider implements Provider<Configuration> {

    private static final Logger log = LoggerFactory.getLogger(Ep6ConfigurationProvider.class);

    private final Configuration configuration;

    @Inject
    public Ep6ConfigurationProvider(ReloadingStrategy strategy,
                                    @Nullable @Named("ep6") File configFile) {
        this.configuration = init(strategy, configFile);
    }

    private Configuration init(ReloadingStrategy strategy, File configFile) {
        if (configFile != null) {
            try {
                HierarchicalINIConfiguration config = new HierarchicalINIConfiguration(configFile);
                config.setReloadingStrategy(strategy);
                log.info("EP6 configuration loaded from {}", configFile.getAbsolutePath());
                return config;
            } catch (ConfigurationException e) {
                // Only logged as a warning; execution falls through to the empty fallback below.
                log.warn("cannot load EP6 configuration file", e);
            }
        }
        return new PropertiesConfiguration();
    }

    @Override
    public Configuration get() {
        return configuration;
    }
}
