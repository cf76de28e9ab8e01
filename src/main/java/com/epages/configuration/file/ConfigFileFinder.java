package com.epages.configuration.file;

import java.io.File;

import javax.inject.Inject;

/**
 * Finds a settings file by its name in the program's settings folder.
 */
public class ConfigFileFinder {

    private final EPagesJDirConfiguration dirConfiguration;

    @Inject
    public ConfigFileFinder(EPagesJDirConfiguration dirConfiguration) {
        this.dirConfiguration = dirConfiguration;
    }

    /**
     * @return the file, or null when the folder holds none of that name
     */
    public File getConfigFile(String name) {
        File file = new File(dirConfiguration.getConfigDir(), name);
        return file.isFile() ? file : null;
    }
}
