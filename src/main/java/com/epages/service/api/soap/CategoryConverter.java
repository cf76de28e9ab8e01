/*
 * Declares how a SOAP category record, with optional subcategory records, becomes an application
 * Category for a locale.
 */
package com.epages.service.api.soap;

import com.epages.product.category.CategoryInfoMap;
import com.epages.service.api.model.Category;

import de.epages.ws.catalog8.model.TGetInfo_Return;

import java.util.Locale;

/**
 * Converts SOAP {@link TGetInfo_Return}s into application {@link Category}s.
 */
interface CategoryConverter {
	Category convert(final CategoryInfoMap categoryInfoMap, final TGetInfo_Return categorySoap, final Locale lang, final TGetInfo_Return... subCategoriesSoap);
}
