package com.epages.search.api;

/**
 * Whether a search answers with facets.
 */
public enum FacetMode {
    NO_FACETS, FACETS
}
