package com.epages.index.entities;

import com.epages.solrclient.SolrClientConfiguration;
import com.epages.solrclient.core.CoreIdentifier;

import javax.inject.Inject;

/**
 * Default implementation of {@link CoreLookup} used to retrieve a single Solr core.
 */
final class SingleCoreLookup implements CoreLookup {

    private final SolrClientConfiguration config;

    @Inject
    public SingleCoreLookup(SolrClientConfiguration config) {
        this.config = config;
    }

    @Override
    public CoreIdentifier get() {
        // Reads the path on every call and returns a new identifier each time, never cached.
        return new CoreIdentifier(config.getSingleCorePath());
    }
}
