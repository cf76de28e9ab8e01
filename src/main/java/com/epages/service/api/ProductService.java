package com.epages.service.api;

import com.epages.commons.guid.GUID;
import com.epages.service.api.model.Product;
import com.epages.service.api.model.Products;
import com.epages.service.api.model.SortDirection;
import com.epages.shop.ShopRequestContext;

import java.util.List;

public interface ProductService {

    Product get(ShopRequestContext shopRequestContext, GUID productId);

    /**
     * A null categoryId cannot be checked here; what the implementation accepts is defined there.
     */
    Products getAll(ShopRequestContext shopRequestContext, Product.SortAttribute sortAttribute, SortDirection sortDirection, GUID categoryId);
    
    Products getByIds( ShopRequestContext shopRequestContext, List<GUID> productIds );

}
