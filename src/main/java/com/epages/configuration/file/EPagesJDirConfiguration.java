package com.epages.configuration.file;

import java.io.File;

/**
 * The folders the settings files are read from: "epagesj.configDir" (default "conf") for the
 * program's own, "epagesj.ep6ConfigDir" (default: the same folder) for the shop system's
 * epages.conf. Both are system properties.
 */
public class EPagesJDirConfiguration {

    public File getConfigDir() {
        return new File(System.getProperty("epagesj.configDir", "conf"));
    }

    public File getEp6ConfigDir() {
        return new File(System.getProperty("epagesj.ep6ConfigDir", getConfigDir().getPath()));
    }
}
