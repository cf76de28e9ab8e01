package de.epages.ws;

import java.net.URL;

/**
 * Stand-in for the shop system's web-service client library: where and as whom a shop's web
 * services are called.
 */
public interface WebServiceConfiguration {

    String getUsername();

    String getPassword();

    URL getWebserviceURL();
}
