/*
 * Builds one HttpSolrClient for the configured Solr.url when constructed and returns that same
 * client on every call.
 */
package com.epages.solrclient.core.internal;

import com.epages.solrclient.SolrClientConfiguration;
import com.epages.solrclient.core.SolrCoreConfiguration;

import javax.inject.Inject;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.impl.HttpSolrClient;

final class SolrCoreConfigurationImpl implements SolrCoreConfiguration {

	private final SolrClient adminClient;

	@Inject
	public SolrCoreConfigurationImpl(SolrClientConfiguration config) {
		// The base Solr URL is used, not a core path, because core admin requests address Solr as
		// a whole.
		this.adminClient = new HttpSolrClient.Builder(config.getUrl()).build();
	}

	@Override
	public SolrClient getAdminClient() {
		return adminClient;
	}
}
