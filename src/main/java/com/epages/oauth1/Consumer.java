/*
 * Holds a consumer's key, secret and roles as mapped by Spring Data, with the key as document id;
 * its principal is named by that key.
 */
package com.epages.oauth1;

import java.security.Principal;
import java.util.Set;

import org.glassfish.jersey.server.oauth1.OAuth1Consumer;
import org.springframework.data.annotation.Id;

/**
 * An OAuth1 consumer (a client program) as stored in MongoDB.
 */
public class Consumer implements OAuth1Consumer {

	@Id
	private String key;
	private String secret;
	private Set<String> roles;

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getSecret() {
		return secret;
	}

	@Override
	public Principal getPrincipal() {
		return () -> key;
	}

	@Override
	public boolean isInRole(String role) {
		// A consumer stored without roles is in no role.
		return roles != null && roles.contains(role);
	}
}
