package com.epages.product.category;

import com.epages.commons.guid.GUID;

import java.util.HashMap;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * The categories of one shop by their GUIDs.
 */
public class CategoryInfoMap {

	private final Map<GUID, Category> categories = new HashMap<GUID, Category>();
	private Category root;

	public void add(Category category) {
		categories.put(category.getGuid(), category);
		if (category.isRoot()) {
			root = category;
		}
	}

	public Category getRoot() {
		if (root == null) {
			throw new EmptyResultDataAccessException("shop has no categories", 1);
		}
		return root;
	}

	/**
	 * @throws EmptyResultDataAccessException for a GUID of no category of the shop
	 */
	public Category getFromGUID(GUID guid) {
		Category category = categories.get(guid);
		if (category == null) {
			throw new EmptyResultDataAccessException("cannot find category: " + guid, 1);
		}
		return category;
	}

	/**
	 * The path the catalog web service knows the category by: the shop system addresses catalogs
	 * by their GUID.
	 */
	public String getPath(GUID guid) {
		return getFromGUID(guid).getGuid().getValue();
	}
}
