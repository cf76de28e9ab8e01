package com.epages.oauth1;

import java.security.Principal;
import java.util.Set;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.glassfish.jersey.server.oauth1.OAuth1Token;
import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;

/**
 * An OAuth1 access token as stored in MongoDB: issued to a consumer for one shop (its public id),
 * with roles such as "sf" or "admin".
 */
public class Token implements OAuth1Token {

	@Id
	private String token;
	private String secret;
	private String consumerKey;
	private String shopId;
	private Set<String> roles;
	@Transient
	private Consumer consumer;

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public String getSecret() {
		return secret;
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	@Override
	public Consumer getConsumer() {
		return consumer;
	}

	void setConsumer(Consumer consumer) {
		this.consumer = consumer;
	}

	@Override
	public MultivaluedMap<String, String> getAttributes() {
		return new MultivaluedHashMap<>();
	}

	/**
	 * The shop the token was issued for, named by its public id.
	 */
	@Override
	public Principal getPrincipal() {
		return () -> shopId;
	}

	@Override
	public boolean isInRole(String role) {
		return roles != null && roles.contains(role);
	}
}
