package com.epages.service.api;

import com.epages.service.api.model.Quantity;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Quantities whose unit is shown in the request's language.
 */
public interface QuantityService {

    /**
     * @return null when amount or unit is null
     */
    Quantity create(BigDecimal amount, String unitGUID, Locale locale);

    Quantity create(Float amount, String unitGUID, Locale locale);
}
