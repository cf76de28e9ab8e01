package com.epages.service.api;

import com.epages.commons.guid.GUID;
import com.epages.service.api.model.Variations;
import com.epages.shop.ShopRequestContext;

/**
 * The variations of a master product.
 */
public interface VariationService {

    Variations getVariations(ShopRequestContext shopRequestContext, GUID productId);
}
