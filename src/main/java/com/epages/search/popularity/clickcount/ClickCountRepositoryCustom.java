package com.epages.search.popularity.clickcount;

import com.epages.commons.guid.GUID;

/**
 * What ClickCountRepository does beyond its derived queries.
 */
public interface ClickCountRepositoryCustom {

    /**
     * Adds one click to the product's count, creating the count at its first click.
     */
    void increment(GUID shopGuid, GUID productGuid);
}
