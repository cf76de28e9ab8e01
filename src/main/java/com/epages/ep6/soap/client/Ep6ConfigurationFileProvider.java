/*
 * Locates epages.conf once at construction: first in the EP6 configuration directory, then through
 * ConfigFileFinder. If neither location yields an existing file, the provider holds null, which
 * Ep6ConfigurationProvider treats as having no EP6 configuration.
 */
package com.epages.ep6.soap.client;

import com.epages.configuration.file.ConfigFileFinder;
import com.epages.configuration.file.EPagesJDirConfiguration;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class Ep6ConfigurationFileProvider implements Provider<File> {

    private static final String EPAGES_CONF_FILENAME = "epages.conf";
    private static final Logger log = LoggerFactory.getLogger(Ep6ConfigurationFileProvider.class);

    private final File configFile;

    @Inject
    public Ep6ConfigurationFileProvider(EPagesJDirConfiguration dirConfiguration, ConfigFileFinder finder) {
        this.configFile = getEp6ConfigFile(dirConfiguration, finder);
    }

    @Override
    public File get() {
        return configFile;
    }

    /**
     * Public and stateless: calling it again repeats the filesystem lookup rather than returning
     * the stored file.
     */
    public File getEp6ConfigFile(EPagesJDirConfiguration dirConfiguration, ConfigFileFinder finder) {
        File configFile = new File(dirConfiguration.getEp6ConfigDir(), EPAGES_CONF_FILENAME);
        if (configFile.exists()) {
            log.info("found epages.conf file {} on the filesystem", configFile.getPath());
        } else {
            configFile = finder.getConfigFile(EPAGES_CONF_FILENAME);
            if (null == configFile || !configFile.exists()) {
                log.info("cannot find epages.conf file {} on the filesystem.", configFile != null ? configFile.getPath() : EPAGES_CONF_FILENAME);
                // A finder result that does not exist on disk is discarded, so consumers receive
                // either a file that existed at lookup time or null.
                configFile = null;
            } else {
                log.info("found epages.conf file {} from epagesj", configFile.getPath());
            }
        }

        return configFile;
    }
}
