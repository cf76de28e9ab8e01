package com.epages.service.api;

import com.epages.commons.guid.GUID;
import com.epages.service.api.model.Category;

import java.util.Locale;

/**
 * The categories of a shop.
 */
public interface CategoryService {

    Category getRootCategory(String shopId, Locale locale);

    /**
     * @throws org.springframework.dao.EmptyResultDataAccessException for an unknown or hidden
     *         category
     */
    Category getCategory(String shopId, GUID guid, Locale locale);
}
