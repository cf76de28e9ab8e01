package com.epages.solrclient.core;

/**
 * Names a Solr core by its path below the Solr URL.
 */
public final class CoreIdentifier {

    private final String path;

    public CoreIdentifier(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return path;
    }
}
