package com.epages.search.popularity;

import com.google.inject.ImplementedBy;

/**
 * Settings of the product popularity.
 */
@ImplementedBy(SearchPopularityConfigImpl.class)
public interface SearchPopularityConfig {

    /**
     * How many clicks of one IP are counted at most.
     */
    int getClickLimit();
}
