/*
 * Guice module that wires configuration access: the provider classes are singletons that supply
 * Configuration and DataConfiguration, FeatureService maps to its implementation, and a named set
 * of Configuration contributions is declared.
 */
package com.epages.configuration;

import com.epages.plugin.AbstractBasicPlugin;
import com.epages.plugin.FeatureService;
import com.epages.plugin.FeatureServiceImpl;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;

import javax.inject.Singleton;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.DataConfiguration;

public final class ConfigurationBasicPlugin extends AbstractBasicPlugin {

	@Override
	protected void configure() {
		bind(ConfigurationProvider.class).in(Singleton.class);
		// Only the provider is scoped, so each Configuration injection calls its get() again.
		bind(Configuration.class).toProvider(ConfigurationProvider.class);
		bind(DataConfigProvider.class).in(Singleton.class);
		bind(DataConfiguration.class).toProvider(DataConfigProvider.class);
		bind(FeatureService.class).to(FeatureServiceImpl.class).in(Singleton.class);
		
		// Declaring the empty "default" set lets injection of it succeed even when no module adds
		// an element.
		Multibinder.newSetBinder(binder(), Configuration.class, Names.named("default"));
	}
}
