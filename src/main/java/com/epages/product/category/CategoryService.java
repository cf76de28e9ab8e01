package com.epages.product.category;

import com.epages.commons.guid.GUID;
import com.google.inject.ImplementedBy;

/**
 * The categories of the shops, as the index stored them.
 */
@ImplementedBy(CategoryServiceImpl.class)
public interface CategoryService {

	CategoryInfoMap get(GUID shopGuid);
}
