/*
 * Resolves UriInfo through the injected HK2 ServiceLocator each time get is called, rather than
 * capturing a single instance at construction.
 */
package com.epages.ws.rs;

import javax.inject.Inject;
import javax.ws.rs.core.UriInfo;

import org.glassfish.hk2.api.ServiceLocator;

public class UriInfoServiceImpl implements UriInfoService {

    private final ServiceLocator serviceLocator;

    @Inject
    public UriInfoServiceImpl(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    @Override
    public UriInfo get() {
        return serviceLocator.getService(UriInfo.class);
    }
}
