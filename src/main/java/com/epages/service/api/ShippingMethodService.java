/*
 * Reads a shop's shipping methods for a request context, either all of them or one by id, which
 * fails for an unknown id.
 */
package com.epages.service.api;

import com.epages.service.api.model.ShippingMethod;
import com.epages.shop.ShopRequestContext;

import java.util.List;

public interface ShippingMethodService {

    List<ShippingMethod> getAll(ShopRequestContext shopRequestContext);

    /**
     * @throws org.springframework.dao.EmptyResultDataAccessException for an unknown id
     */
    ShippingMethod get(ShopRequestContext shopRequestContext, String shippingMethodId);
}
