package com.epages.service.api.soap;

import com.epages.service.api.model.Product;
import com.epages.shop.ShopRequestContext;

import de.epages.ws.product11.model.TGetInfo_Return;

import java.util.List;

/**
 * Converts SOAP product infos into application {@link Product}s.
 */
interface ProductConverter {

	/**
	 * Only the visible products whose GUIDs are among resultGuids are returned; the other infos
	 * serve as the masters variations fall back to.
	 */
	List<Product> convert(TGetInfo_Return[] productInfo, List<String> resultGuids, ShopRequestContext context);
}
