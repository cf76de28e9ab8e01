/*
 * Supplies the CSV-based per-store web service configuration, read once at construction from the
 * file ep6WebService.conf located by ConfigFileFinder. When the file cannot be found or loaded,
 * the error is logged and an empty configuration is used instead, so store lookups return no
 * values and callers fall back to the EP6 settings.
 */
package com.epages.ep6.soap.client;

import com.epages.configuration.file.ConfigFileFinder;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class CsvConfigurationProvider implements Provider<Configuration> {

    private static final Logger log = LoggerFactory.getLogger(CsvConfigurationProvider.class);
    private static final String EP6_WEBSERVICE_FILENAME = "ep6WebService.conf";

    private final Configuration config;

    @Inject
    public CsvConfigurationProvider(ConfigFileFinder finder) {
        config = createConfig(finder.getConfigFile(EP6_WEBSERVICE_FILENAME));
    }

    private Configuration createConfig(File csvConfigFile) {

        if (csvConfigFile != null) {
            try {
                return new CsvConfigurationImpl(csvConfigFile);
            } catch (ConfigurationException e) {
                log.error("cannot load configuration file " + csvConfigFile.getName(), e);
            }
        } else {
            log.error("cannot find ep6 webservice configuration file {}", EP6_WEBSERVICE_FILENAME);
        }
        // Reached both when no file was found and when loading failed.
        return new BaseConfiguration();
    }

    @Override
    public Configuration get() {
        return config;
    }

}
