package com.epages.index.entities;

import com.epages.solrclient.core.CoreIdentifier;

/**
 * Interface used to provide the identifier of the Solr core to use.
 */
public interface CoreLookup {

    /**
     * Implementations may return a new identifier instance on each call.
     */
    CoreIdentifier get();

}
