package com.epages.configuration;

/**
 * Holds property key names, not values. The http and https proxies each have their own host and
 * port keys, and the non-proxy host list is read under its own key.
 */
public class EPagesJConfigurationProperties {

    /**
     * Epages Java property for the config file name.
     */
    public static final String EPAGESJ_CONFIGFILENAME    = "epagesjConfig.filename";
    
    /**
     * Epages Java http proxy host property.
     */
    public static final String HTTP_PROXYHOST            = "epagesj.httpProxyHost";

    /**
     * Epages Java http proxy port property.
     */
    public static final String HTTP_PROXYPORT            = "epagesj.httpProxyPort";
    
    /**
     * Epages Java http non proxy host property.
     */
    public static final String HTTP_NONPROXYHOST         = "epagesj.httpNonProxyHosts";

    /**
     * Epages Java https proxy host property.
     */
    public static final String HTTPS_PROXYHOST           = "epagesj.httpsProxyHost";
    
    /**
     * Epages Java https proxy port property.
     */
    public static final String HTTPS_PROXYPORT           = "epagesj.httpsProxyPort";
    
}
