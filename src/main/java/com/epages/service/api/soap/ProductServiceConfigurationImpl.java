/*
 * Answers the availability-text switch by reading a boolean from the injected Apache Commons
 * Configuration, under a key held in a nested enum.
 */
package com.epages.service.api.soap;

import com.epages.configuration.IConfigurationProperty;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

final class ProductServiceConfigurationImpl implements ProductServiceConfiguration {

  private final Configuration config;

  /**
   * Each constant carries its configuration key string.
   */
  enum ConfigurationProperty implements IConfigurationProperty {
    AVAILABILITY_TEXT_ENABLED("RestApi.productAvailabilityTextEnabled");

    private final String key;

    private ConfigurationProperty(final String key) {
      this.key = key;
    }

    @Override
    public String getKey() {
      return key;
    }
  }

  @Inject
  public ProductServiceConfigurationImpl(Configuration config) {
    this.config = config;
  }

  @Override
  public boolean isAvailabilityTextEnabled() {
    // Read on every call; nothing is cached here. getBoolean without a default throws when the key
    // is absent.
    return config.getBoolean(ConfigurationProperty.AVAILABILITY_TEXT_ENABLED.getKey());
  }
}
