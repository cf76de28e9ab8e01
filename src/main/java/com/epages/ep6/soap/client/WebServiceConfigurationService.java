package com.epages.ep6.soap.client;

import de.epages.ws.WebServiceConfiguration;

/**
 * Maps a shop id to login, password and service URL.
 */
public interface WebServiceConfigurationService {
    /**
     * @return a config object which depends on the first column of the csv
     *         file
     */
    WebServiceConfiguration get(String shopId);
}
