package com.epages.solrclient.core;

/**
 * The status of Solr's cores.
 */
public interface CoreService {

    CoreInfos getCores();

    /**
     * @return the named core's status; empty when Solr has no such core
     */
    CoreInfos getCores(String name);
}
