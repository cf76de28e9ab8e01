package com.epages.search.popularity.boostfunction;

import com.epages.search.popularity.PopularitySearchRequest;

import java.util.Map;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.FieldStatsInfo;

/**
 * BoostfunctionQuerySetter is an interface for creating and re-setting of
 * boostfunction-query
 */
public interface BoostfunctionQuerySetter {

    /**
     * Create boostfunction-query by the basis of the request and set it to the
     * query
     *
     * @param query The query where the boostfunction query is to be set
     * @param request The request to build the boostfunction-query
     * @param fieldInfo A map with stats for boostfunction-query generation
     * @return The query with the new boostfunction-query
     */
    SolrQuery setBoostFunctionQuery(SolrQuery query, PopularitySearchRequest request,
            Map<String, FieldStatsInfo> fieldInfo);
}
