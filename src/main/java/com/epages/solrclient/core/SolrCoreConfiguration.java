package com.epages.solrclient.core;

import org.apache.solr.client.solrj.SolrClient;

/**
 * The client for Solr's core administration.
 */
public interface SolrCoreConfiguration {

    SolrClient getAdminClient();
}
