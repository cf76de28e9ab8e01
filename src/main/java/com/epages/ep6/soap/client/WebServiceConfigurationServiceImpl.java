/*
 * Resolves the credentials and endpoint for a shop: the current store name comes from the injected
 * provider, its row is looked up in the CSV configuration, and the EP6 defaults are used when that
 * row has fewer than three values. Every occurrence of the store name in the endpoint is then
 * replaced by the requested shop identifier, and any runtime failure is rethrown as
 * SoapConfigurationException.
 */
package com.epages.ep6.soap.client;

import com.epages.plugin.Storename;

import de.epages.ws.WebServiceConfiguration;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import org.apache.commons.configuration.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class WebServiceConfigurationServiceImpl implements WebServiceConfigurationService {
    private static final char SEPARATOR = '\001';
    private final Configuration csvConfig;
    private final Ep6SoapConfiguration storeConfig;
    private final Provider<String> ep6SiteProvider;
    private static final Logger log = LoggerFactory.getLogger(WebServiceConfigurationServiceImpl.class);

    @Inject
    public WebServiceConfigurationServiceImpl(@Named("csv") Configuration csvConfig,
                                              Ep6SoapConfiguration storeConfig,
                                              @Storename Provider<String> ep6SiteProvider) {
        this.csvConfig = csvConfig;
        this.storeConfig = storeConfig;
        this.ep6SiteProvider = ep6SiteProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WebServiceConfiguration get(String shopId) {
        String storeName = ep6SiteProvider.get();
        log.info("trying to get webservice config for store: {} and shopId {}", storeName, shopId);
        try {
            String[] values = extractValues(storeName);
            log.info("using config values: " + toLogString(values));
            // Five values carry a second login and password, which are appended to the first ones
            // after the separator character; any other length uses only the first three. For
            // example, store 'S', shopId 'T' and values [u, p, 'x/S', u2, p2] give username
            // u+separator+u2, password p+separator+p2 and endpoint 'x/T'.
            if (values.length == 5) {
                return new WebServiceConfigImpl(values[0] + SEPARATOR + values[3],
                        values[1] + SEPARATOR + values[4], values[2].replace(storeName, shopId));
            }
            return new WebServiceConfigImpl(values[0], values[1],
                    values[2].replace(storeName, shopId));
        } catch (RuntimeException e) {
            throw new SoapConfigurationException("soap client configuration error", e);
        }
    }

    private String[] extractValues(String storeName) {
        String[] values = csvConfig.getStringArray(storeName);
        log.info("csv config values: " + toLogString(values));
        // A missing key yields an empty array, which takes the EP6 fallback.
        return values.length >= 3 ? values : storeConfig.getFromEp6SoapConfig(storeName);
    }

    // hides the password columns (index 1 and 4) before logging
    private static String toLogString(String[] values) {
        String[] masked = values.clone();
        if (masked.length > 1) {
            masked[1] = "***";
        }
        if (masked.length > 4) {
            masked[4] = "***";
        }
        return Arrays.toString(masked);
    }

}
