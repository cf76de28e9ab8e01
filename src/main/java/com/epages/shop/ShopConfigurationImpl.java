/*
 * Reads shop settings from an injected Apache Commons Configuration, using the enum constants as
 * the source of property keys; isStrictHostHeaderCheck reads the flag fresh from the configuration
 * on every call.
 */
package com.epages.shop;

import com.epages.configuration.IConfigurationProperty;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

final class ShopConfigurationImpl implements ShopConfiguration {

	enum ConfigurationProperty implements IConfigurationProperty {

		STRICT_HOST_HEADER_CHECK("Shop.strictHostHeaderCheck");

		private final String key;

		private ConfigurationProperty(String key) {
			this.key = key;
		}

		@Override
		public String getKey() {
			return key;
		}

	}

	private final Configuration config;

	@Inject
	public ShopConfigurationImpl(Configuration config) {
		this.config = config;
	}

	@Override
	public boolean isStrictHostHeaderCheck() {
		// With no default given, getBoolean throws NoSuchElementException when
		// Shop.strictHostHeaderCheck is absent.
		return config.getBoolean(ConfigurationProperty.STRICT_HOST_HEADER_CHECK.getKey());
	}

}
