package com.epages.oauth1;

/**
 * The issued OAuth1 access tokens.
 */
public interface AccessTokenService {

	/**
	 * @return the token with its consumer, or null for an unknown token
	 */
	Token get(String token);
}
