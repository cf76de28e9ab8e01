/*
 * Contract for loading a shop by its numeric shop id.
 */
package com.epages.shopdao;

import com.epages.shop.Shop;

public interface ShopDAO {

	Shop getShop(int shopId);

}
