/*
 * Implements ClickCountRepository's custom increment as a single MongoDB upsert keyed on the shop
 * and product GUID pair.
 */
package com.epages.search.popularity.clickcount;

import com.epages.commons.guid.GUID;

import javax.inject.Inject;

import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

class ClickCountRepositoryImpl implements ClickCountRepositoryCustom {

    private final MongoOperations mongoOps;

    @Inject
    public ClickCountRepositoryImpl(MongoOperations mongoOps) {
        this.mongoOps = mongoOps;
    }

    @Override
    public void increment(GUID shopGuid, GUID productGuid) {
        Query product = Query.query(Criteria.where("shopGuid").is(shopGuid.getValue()).and("productGuid").is(productGuid.getValue()));
        // With no matching document, the upsert inserts one carrying both GUIDs, and $inc on the
        // absent count starts it at 1. The match and update run on the server as one operation.
        mongoOps.upsert(product, new Update().inc("count", 1), ClickCount.class);
    }
}
