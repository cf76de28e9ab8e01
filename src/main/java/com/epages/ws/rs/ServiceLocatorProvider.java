package com.epages.ws.rs;

import javax.inject.Provider;

import org.glassfish.hk2.api.ServiceLocator;

/**
 * Hands Guice the web layer's HK2 service locator, which the program sets once Jersey has made it.
 */
public class ServiceLocatorProvider implements Provider<ServiceLocator> {

    private volatile ServiceLocator serviceLocator;

    public void set(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    @Override
    public ServiceLocator get() {
        return serviceLocator;
    }
}
