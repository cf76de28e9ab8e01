/*
 * Collects sort settings, attribute filters and an optional category from service-api callers,
 * then turns them into a search-api SearchParams in build(), adding paging, language and currency
 * from the shop request context. The with* methods only store state on the builder and return it
 * for chaining. build() fills in defaults for a missing sort attribute or direction. It also
 * resolves the category GUID to an object id through the category service given alongside it,
 * adding that id as one more filter.
 */
package com.epages.service.api.soap;

import com.epages.commons.builder.IBuilder;
import com.epages.commons.guid.GUID;
import com.epages.index.entities.SolrFieldNames;
import com.epages.product.category.CategoryInfoMap;
import com.epages.product.category.CategoryService;
import com.epages.search.api.SortBy;
import com.epages.search.api.model.AttributeFilter;
import com.epages.search.api.model.SearchParams;
import com.epages.service.api.model.Product;
import com.epages.service.api.model.SortDirection;
import com.epages.shop.ShopRequestContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts parameters from the service api to the search api params.
 */
public class SearchParamsBuilder implements IBuilder<SearchParams> {

	private ShopRequestContext ctx;
	/**
	 * Stays null until the first filter is added, so a builder with no filters and no category
	 * hands null rather than an empty list to the params.
	 */
	private List<AttributeFilter> filters;
	private Product.SortAttribute attribute;
	private SortDirection sortDirection;
	/**
	 * Set together with categoryService, and build() only uses the service when this GUID is
	 * non-null.
	 */
	private GUID categoryGUID;
	private CategoryService categoryService;

	public SearchParamsBuilder(ShopRequestContext shopRequestContext) {
		ctx = shopRequestContext;
	}

	/**
	 * The categoryService is needed to look up the categoryObjectId for the
	 * given category GUID when the params are built.
	 */
	SearchParamsBuilder withCategoryId(final GUID categoryGUID,
			CategoryService categoryService) {
		this.categoryGUID = categoryGUID;
		this.categoryService = categoryService;
		return this;
	}

	SearchParamsBuilder withSortDirection(final SortDirection direction) {
		sortDirection = direction;
		return this;
	}

	SearchParamsBuilder withSortAttribute(
			final Product.SortAttribute attribute) {
		this.attribute = attribute;
		return this;
	}

	SearchParamsBuilder withAttributeFilter(
			AttributeFilter filter) {
		if (filters == null) {
			filters = new ArrayList<AttributeFilter>();
		}
		filters.add(filter);
		return this;
	}

	private String getAttribute() {
		// With no sort calls at all, build() asks SortBy for the pair (name, asc).
		return attribute == null ? Product.SortAttribute.name.toString() : attribute
				.toString();
	}

	private String getDirection() {
		return sortDirection == null ? SortDirection.asc.toString()
				: sortDirection.toString();
	}

	@Override
	public SearchParams build() {
		SearchParams params = new SearchParams();
		params.setSortBy(SortBy.getByValues(getAttribute(), getDirection()));
		params.setCurrentPage(ctx.getPage());
		params.setResultsPerPage(ctx.getResultsPerPage());
		params.setLang(ctx.getLocale());
		params.setCurrency(ctx.getCurrency());

		// A category GUID needs the categoryService from withCategoryId. The filter goes into a copy
		// of this builder's list, so each build() call adds it once and the params share no list.
		List<AttributeFilter> paramFilters = filters == null ? null : new ArrayList<AttributeFilter>(filters);
		if (categoryGUID != null) {
			CategoryInfoMap map = categoryService.get(ctx.getShopGuid());
			// The numeric object id becomes the decimal string value of a CATEGORY_ID filter, so
			// id 42 is sent as "42".
			int categoryObjectId = map.getFromGUID(categoryGUID)
					.getObjectId();
			if (paramFilters == null) {
				paramFilters = new ArrayList<AttributeFilter>();
			}
			paramFilters.add(new AttributeFilter(SolrFieldNames.CATEGORY_ID
					.get(), Integer.toString(categoryObjectId)));
		}

		params.setAttributeFilters(paramFilters);
		return params;
	}

	public SearchParamsBuilder withProductIdFilter(GUID productGuid) {
		// Each product GUID becomes its own ALL_GUIDS filter holding the GUID's string value.
		withAttributeFilter(new AttributeFilter(SolrFieldNames.ALL_GUIDS.get(),
				productGuid.getValue()));
		return this;
	}

	public SearchParamsBuilder withProductIdFilters(List<GUID> productGuids) {
		// Three GUIDs add three filters, while an empty list adds none and leaves filters null.
		for (GUID guid : productGuids)
			withProductIdFilter(guid);
		return this;
	}
}
