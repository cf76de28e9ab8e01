package com.epages.configuration;

/**
 * A settings key, as the enums of the configuration classes name them.
 */
public interface IConfigurationProperty {

    String getKey();
}
