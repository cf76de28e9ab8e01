/*
 * Loads one shop by its numeric id.
 */
package com.epages.shop;

public interface ShopDAO {
	Shop getShop(int shopId);
}
