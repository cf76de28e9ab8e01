/*
 * Loads an access token from MongoDB by its id and attaches its consumer, looked up through
 * ConsumerService, because the consumer field is not stored with the token.
 */
package com.epages.oauth1;

import javax.inject.Inject;

import org.springframework.data.mongodb.core.MongoOperations;

final class AccessTokenServiceImpl implements AccessTokenService {

	private final MongoOperations mongoOps;
	private final ConsumerService consumerService;

	@Inject
	public AccessTokenServiceImpl(MongoOperations mongoOps, ConsumerService consumerService) {
		this.mongoOps = mongoOps;
		this.consumerService = consumerService;
	}

	@Override
	public Token get(String token) {
		Token accessToken = mongoOps.findById(token, Token.class);
		if (accessToken != null) {
			// The attached consumer is null when its key is unknown to the consumer service.
			accessToken.setConsumer(consumerService.get(accessToken.getConsumerKey()));
		}
		return accessToken;
	}
}
