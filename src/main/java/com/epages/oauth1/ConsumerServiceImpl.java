/*
 * Looks up a consumer by its key, which is the document id of Consumer in MongoDB; an unknown key
 * yields null.
 */
package com.epages.oauth1;

import javax.inject.Inject;

import org.springframework.data.mongodb.core.MongoOperations;

final class ConsumerServiceImpl implements ConsumerService {

	private final MongoOperations mongoOps;

	@Inject
	public ConsumerServiceImpl(MongoOperations mongoOps) {
		this.mongoOps = mongoOps;
	}

	@Override
	public Consumer get(String consumerKey) {
		return mongoOps.findById(consumerKey, Consumer.class);
	}
}
