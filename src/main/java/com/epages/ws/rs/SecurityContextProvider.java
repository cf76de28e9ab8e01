/*
 * Gives injected code the security context of the current request. On each call it asks the HK2
 * service locator for the ContainerRequest being served.
 */
package com.epages.ws.rs;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.core.SecurityContext;

import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.jersey.server.ContainerRequest;

/**
 * The security context of the request being served.
 */
public class SecurityContextProvider implements Provider<SecurityContext> {

    /**
     * Held as a Provider, so the locator is looked up at each get and not when this object is
     * built.
     */
    private final Provider<ServiceLocator> locatorProvider;

    @Inject
    public SecurityContextProvider(Provider<ServiceLocator> locatorProvider) {
        this.locatorProvider = locatorProvider;
    }

    @Override
    public SecurityContext get() {
        return locatorProvider.get().getService(ContainerRequest.class).getSecurityContext();
    }
}
