package com.epages.plugin;

/**
 * Tells which features the settings switch on.
 */
public interface FeatureService {

    /**
     * A plugin without {@link Feature} is always enabled; one with it only while its feature and
     * every dependency are on.
     */
    boolean isEnabled(Class<?> plugin);
}
