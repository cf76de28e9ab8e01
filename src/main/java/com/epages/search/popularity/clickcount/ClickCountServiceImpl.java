/*
 * Passes each click straight to the repository's upsert, with no IP limit or other check of its
 * own.
 */
package com.epages.search.popularity.clickcount;

import com.epages.commons.guid.GUID;

import javax.inject.Inject;

class ClickCountServiceImpl implements ClickCountService {

    private final ClickCountRepository repository;

    @Inject
    public ClickCountServiceImpl(ClickCountRepository repository) {
        this.repository = repository;
    }

    @Override
    public void increment(GUID shopGuid, GUID productGuid) {
        repository.increment(shopGuid, productGuid);
    }
}
