package com.epages.oauth1;

/**
 * The registered OAuth1 consumers.
 */
public interface ConsumerService {

	/**
	 * @return the consumer, or null for an unknown key
	 */
	Consumer get(String consumerKey);
}
