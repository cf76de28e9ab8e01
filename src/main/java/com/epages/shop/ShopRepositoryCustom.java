/*
 * Backs the repository's find(publicId, host) with a hand-built Mongo query, and on injection
 * rebuilds the publicId index of the shop collection. A shop matches when publicId equals the id
 * and either domainName or systemDomainName equals host exactly, without the case folding of the
 * derived query.
 */
package com.epages.shop;

import static com.mongodb.BasicDBObjectBuilder.start;
import static java.lang.Boolean.FALSE;

import com.mongodb.DBCollection;
import com.mongodb.DBObject;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

final class ShopRepositoryCustom {

	private static final String PUBLIC_ID = "publicId";

	@Inject
	private MongoOperations mongoOps;

	public Shop find(String publicId, String host) {
		return mongoOps.findOne(Query.query(Criteria.where(PUBLIC_ID).is(publicId)
				.orOperator(Criteria.where("domainName").is(host), Criteria.where("systemDomainName").is(host))), Shop.class);
	}

    /**
     * Ensure that the collection actually contains the non-unique index property 'publicId'.
     *
     * @param mongoOps the template for mongoOperations
     */
    @Inject
    private void ensureIndexForPublicId(MongoOperations mongoOps) {
    	DBCollection coll = mongoOps.getCollection("shop");
        List<DBObject> indexes = coll.getIndexInfo();
        for (DBObject index : indexes) {
        	if (mustDropIndex(index)) {
        		coll.dropIndex(index);
        	}
        }

        // Any unique index named publicId was dropped above, so this leaves an ascending,
        // non-unique index of that name and several shops may share a publicId.
        coll.ensureIndex(start(PUBLIC_ID, 1).get(), PUBLIC_ID, FALSE);
    }

	private boolean mustDropIndex(DBObject index) {
		// A missing unique field reads as null, which isTrue treats as false, so such an index is
		// kept.
		return PUBLIC_ID.equals(index.get("name")) && isTrue((Boolean) index.get("unique"));
	}

	private boolean isTrue(@Nullable Boolean bool) {
		return bool == null ? false : bool.booleanValue();
	}

}
