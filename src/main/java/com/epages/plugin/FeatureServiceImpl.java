/*
 * Decides from the settings whether a plugin may be installed by reading one boolean key for its
 * feature and one per dependency.
 */
package com.epages.plugin;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

/**
 * Reads "Feature.&lt;name&gt; = true|false"; a feature missing from the settings is off.
 */
public final class FeatureServiceImpl implements FeatureService {

    private static final String PREFIX = "Feature.";

    private final Configuration config;

    @Inject
    public FeatureServiceImpl(Configuration config) {
        this.config = config;
    }

    @Override
    public boolean isEnabled(Class<?> plugin) {
        Feature feature = plugin.getAnnotation(Feature.class);
        if (feature == null) {
            return true;
        }
        // Every dependency is checked even once one is off; e.g. value "search" with dependency
        // "mongo" needs both Feature.search and Feature.mongo true.
        boolean enabled = isOn(feature.value());
        for (String dependency : feature.dependencies()) {
            enabled &= isOn(dependency);
        }
        return enabled;
    }

    private boolean isOn(String name) {
        // A missing key defaults to false; a value that cannot be read as a boolean makes
        // getBoolean throw.
        return config.getBoolean(PREFIX + name, false);
    }
}
