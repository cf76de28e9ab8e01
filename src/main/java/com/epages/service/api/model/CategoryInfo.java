/*
 * Immutable pair of a category GUID and name, created through getInstance. Equality and hashing
 * compare both fields by value, and either field may be null.
 */
package com.epages.service.api.model;

import com.epages.commons.guid.GUID;

import java.util.Objects;

public class CategoryInfo {
	private final GUID guid;
	private final String name;
	
	private CategoryInfo(GUID guid, String name) {
		super();
		this.guid = guid;
		this.name = name;
	}
	
	public static CategoryInfo getInstance(GUID guid, String name) {
		return new CategoryInfo(guid, name);
	}

	public GUID getGuid() {
		return guid;
	}

	public String getName() {
		return name;
	}

	/**
	 * Uses the same two fields as equals, so equal instances always hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(guid, name);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CategoryInfo)) {
			return false;
		}
		final CategoryInfo other = (CategoryInfo) obj;
		return Objects.equals(this.guid, other.guid) && Objects.equals(this.name, other.name);
	}

}
