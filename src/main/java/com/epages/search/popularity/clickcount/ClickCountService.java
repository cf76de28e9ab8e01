package com.epages.search.popularity.clickcount;

import com.epages.commons.guid.GUID;

/**
 * Counts the clicks on a shop's products.
 */
public interface ClickCountService {

    void increment(GUID shopGuid, GUID productGuid);
}
