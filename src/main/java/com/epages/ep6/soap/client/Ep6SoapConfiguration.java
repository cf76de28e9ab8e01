/*
 * Reads the default web service login, password and proxy from the "ep6" configuration and builds
 * the three-value fallback used when the CSV file has no entry for a store. The proxy value is a
 * template: its system domain and store placeholders are filled in from the configuration and the
 * caller's store name.
 */
package com.epages.ep6.soap.client;

import com.epages.configuration.IConfigurationProperty;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.configuration.Configuration;

/**
 * Configuration values from EP6.
 * 
 */
class Ep6SoapConfiguration {

    public enum ConfigurationProperty implements IConfigurationProperty {
        EP6_SOAP_SYSTEM_DOMAIN("DE_EPAGES::Object.SystemDomainName"),
        EP6_SOAP_PROXY("DE_EPAGES::Store.DefaultWebServiceProxy"),
        EP6_SOAP_LOGIN("DE_EPAGES::Store.DefaultWebServiceLogin"),
        EP6_SOAP_PASSWORD("DE_EPAGES::Store.DefaultWebServicePassword");
        
        private final String key;

        ConfigurationProperty(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
        
    }

    private final Configuration config;

    @Inject
    public Ep6SoapConfiguration(@Named("ep6") Configuration config) {
        this.config = config;
    }

    private String getProxy() {
        String proxy = config.getString(ConfigurationProperty.EP6_SOAP_PROXY.getKey());
        String systemDomain = config.getString(ConfigurationProperty.EP6_SOAP_SYSTEM_DOMAIN.getKey());
        // For example, a proxy value of 'a/_SystemDomainName_/_Store_' with system domain 'd'
        // becomes 'a/d/_Store_'; the store placeholder is left for getFromEp6SoapConfig.
        return proxy.replace("_SystemDomainName_", systemDomain);
    }

    private String getLogin() {
        return config.getString(ConfigurationProperty.EP6_SOAP_LOGIN.getKey());
    }

    private String getPassword() {
        return config.getString(ConfigurationProperty.EP6_SOAP_PASSWORD.getKey());
    }

    /**
     * Extracts user,password and proxy from the EP6 configuration.
     * 
     * @param storeName
     *            name of the store, that is used in the proxy string
     * @return array with 3 values: username, password, proxy
     */
    public String[] getFromEp6SoapConfig(String storeName) {
        // The order login, password, proxy matches the first three CSV columns, so
        // WebServiceConfigurationServiceImpl treats both sources alike.
        return new String[] { getLogin(), getPassword(),
                getProxy().replace("_Store_", storeName) };
    }

}
