/*
 * Declares the Guice bindings that wire this module: the SOAP client factory, the per-shop
 * configuration service, and the two named Configuration sources, "ep6" from epages.conf and "csv"
 * from ep6WebService.conf.
 */
package com.epages.ep6.soap.client;

import com.epages.plugin.AbstractPlugin;
import com.google.inject.Singleton;
import com.google.inject.name.Names;

import de.epages.ws.ShopWebServiceFactory;
import de.epages.ws.ShopWebServiceFactoryImpl;

import java.io.File;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.commons.configuration.reloading.ReloadingStrategy;

public final class Ep6SoapClientPlugin extends AbstractPlugin {

	@Override
	protected void configure() {
		// AxisConfiguration is bound eagerly so the axis properties are set
		// as early as possible
		bind(AxisConfiguration.class).asEagerSingleton();

		bind(ShopWebServiceFactory.class).to(ShopWebServiceFactoryImpl.class).in(Singleton.class);
		bind(WebServiceConfigurationService.class).to(WebServiceConfigurationServiceImpl.class);
		// The providers are singletons and compute their value in the constructor, so the file
		// lookup and loading run once per injector, not once per injection.
		bind(Ep6ConfigurationFileProvider.class).in(Singleton.class);
		bind(File.class).annotatedWith(Names.named("ep6")).toProvider(Ep6ConfigurationFileProvider.class);
		bind(ReloadingStrategy.class).to(FileChangedReloadingStrategy.class);
		bind(Ep6ConfigurationProvider.class).in(Singleton.class);
		bind(Configuration.class).annotatedWith(Names.named("ep6")).toProvider(Ep6ConfigurationProvider.class);
		bind(CsvConfigurationProvider.class).in(Singleton.class);
		bind(Configuration.class).annotatedWith(Names.named("csv")).toProvider(CsvConfigurationProvider.class);
		// ClientFactory, WebServiceConfigurationService and ReloadingStrategy are unscoped, so
		// each injection point gets a new instance.
		bind(ClientFactory.class).to(ClientFactoryImpl.class);
		
		bindToDefaultConfig("conf/ep6-soap-client.conf");
	}

}
