package com.epages.service.api;

import com.epages.service.api.model.BasePrice;
import com.epages.service.api.model.Price;

import java.util.Locale;

/**
 * The price per reference quantity of a product.
 */
public interface BasePriceService {

    /**
     * @return null when the price or a reference value is missing
     */
    BasePrice create(Float refAmount, Float refContentAmount, String refUnitGUID, Price price, Locale locale);
}
