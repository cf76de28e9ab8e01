/*
 * Holds the username, password and endpoint text for one shop as the WebServiceConfiguration that
 * the client factory consumes.
 */
package com.epages.ep6.soap.client;

import de.epages.ws.WebServiceConfiguration;

import java.net.MalformedURLException;
import java.net.URL;

class WebServiceConfigImpl implements WebServiceConfiguration {
    private final String webService;
    private final String username;
    private final String password;

    public WebServiceConfigImpl(String username, String password, String webService) {
        this.username = username;
        this.password = password;
        this.webService = webService;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public URL getWebserviceURL() {
        // The URL is parsed on every call rather than in the constructor, so a malformed endpoint
        // only fails here, outside the configuration service's error wrapping.
        try {
            return new URL(webService);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("WebServiceProxy must be a valid URL", e);
        }
    }
    
}
