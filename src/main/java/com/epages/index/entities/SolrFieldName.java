package com.epages.index.entities;

/**
 * A field of the product index.
 */
public interface SolrFieldName {

    String get();
}
