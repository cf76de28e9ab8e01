package com.epages.solrclient;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

/**
 * Where Solr is: "Solr.url" (e.g. http://localhost:8983/solr) and "Solr.singleCorePath", the core
 * that holds the product index.
 */
public class SolrClientConfiguration {

    private final Configuration config;

    @Inject
    public SolrClientConfiguration(Configuration config) {
        this.config = config;
    }

    public String getUrl() {
        return config.getString("Solr.url");
    }

    public String getSingleCorePath() {
        return config.getString("Solr.singleCorePath");
    }
}
