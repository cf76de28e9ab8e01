package com.epages.shop;

import com.epages.commons.guid.GUID;

/**
 * The shops known to the program.
 */
public interface ShopService {

	/**
	 * @throws org.springframework.dao.EmptyResultDataAccessException when there is no such shop
	 */
	Shop find(String publicId, String host);

	Shop save(Shop shop);

	void delete(GUID shopGuid);
}
