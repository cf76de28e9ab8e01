/*
 * Wires the SOAP client module into Guice and names its default configuration file.
 */
package com.epages.ep6.soap.client;

import com.epages.plugin.AbstractPlugin;
import com.google.inject.Singleton;

import de.epages.ws.ShopWebServiceFactory;
import de.epages.ws.ShopWebServiceFactoryImpl;

public final class Ep6SoapClientPlugin extends AbstractPlugin {

	@Override
	protected void configure() {
	    // With an eager singleton, the injector applies the Axis properties at startup rather than
	    // on first use.
	    bind(AxisConfiguration.class).asEagerSingleton();
	    
	    bind(ShopWebServiceFactory.class).to(ShopWebServiceFactoryImpl.class).in(Singleton.class);
		
	    bind(ClientFactory.class).to(ClientFactoryImpl.class);
		
		bindToDefaultConfig("conf/ep6-soap-client.conf");
	}

}
