/*
 * Turns a SearchParams object into a ProductSearchRequest through a builder. The builder's
 * constructor requires a currency code, and its with* methods write straight into the SearchParams
 * it was given, so the caller's object changes as well. build() creates the request with the
 * pre-processed query, converts page number and page size into a start offset, and sorts the
 * attribute filters into text-value lists and numeric ranges. A few text fields, and every numeric
 * field, accept only one selection: the first wins and later ones are logged and dropped. build()
 * adds into the builder's own maps and hands those same map instances to the request.
 */
package com.epages.search.api;

import com.epages.commons.builder.IBuilder;
import com.epages.commons.guid.GUID;
import com.epages.index.entities.Index;
import com.epages.index.entities.SolrFieldNames;
import com.epages.search.api.model.AttributeFilter;
import com.epages.search.api.model.DoubleRange;
import com.epages.search.api.model.SearchParams;
import com.epages.search.api.util.QueryPreProcessor;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ProductSearchRequest extends SearchRequest {

	private ProductSearchRequest(Index index, Locale language,
			String query) {
		super(index, language, query);
	}

	public static final class Builder implements IBuilder<ProductSearchRequest> {
		
		private static final Logger log = LoggerFactory.getLogger(Builder.class);
		
		/**
		 * Text fields that allow only one selected value; for these, any value after the first is
		 * ignored with a warning.
		 */
		private static final List<String> SINGLE_SELECT_FIELDS =
				Arrays.asList(SolrFieldNames.CATEGORY_ID.get(), SolrFieldNames.RATING.get(), SolrFieldNames.IS_NEW.get());
		
		private static final int QUERY_CHAR_LIMIT = 255;

		/**
		 * Static, so all builders share one preprocessor, which is set up with the 255-character
		 * limit.
		 */
		private static final QueryPreProcessor queryPreProcessor = new QueryPreProcessor(QUERY_CHAR_LIMIT);
		
		private final Index index;
		private final SearchParams params;

		/**
		 * Numeric filters keyed by field name, filled by setFilters during build() and given to
		 * the request by reference.
		 */
		private Map<String, DoubleRange> rangeFilters = new HashMap<String, DoubleRange>();
		private Map<String, List<String>> filters = new HashMap<String, List<String>>();
		/**
		 * Spelling suggestions are on unless withSuggestSpelling(false) is called before build().
		 */
		private boolean suggestSpelling = true;

		public Builder(String datasourceName, GUID shopGUID, SearchParams params) {
			// Guava throws a NullPointerException with this message when no currency is set, so a
			// builder can never exist without one.
			Preconditions.checkNotNull(params.getCurrencyCode(), "Currency is mandatory");
			this.index = new Index(datasourceName, shopGUID);
			this.params = params;
		}

		@Override
		public ProductSearchRequest build() {
            ProductSearchRequest request = new ProductSearchRequest(index, params.getLangAsLocale(), queryPreProcessor.preProcessQuery(params.getQuery()));
			
			request.setResultsPerPage(params.getResultsPerPage());
			// Page numbers start at 1, so page 3 with 20 results per page gives start (3 - 1) * 20
			// = 40; page 1 always gives 0.
			request.setStart((params.getCurrentPage() - 1) * params.getResultsPerPage());
			request.setSortBy(params.getSortBy());
			request.setCurrency(params.getCurrencyCode());
			request.setTaxArea(params.getTaxArea());
			
			// With no attribute filters the maps are still set on the request, just empty, so the
			// request's filter lookups find no keys instead of failing.
			if (params.getAttributeFilters() != null) {
            	setFilters(params.getAttributeFilters());
			}
			
			request.setFilters(filters);
			request.setFacetMode(params.getFacetMode());
			request.setRangeFilters(rangeFilters);
			request.setSuggestSpelling(suggestSpelling);

			
			return request;
		}
		
		/**
		 * SearchParams.setCurrentPage ignores values below 1, so withCurrentPage(0) keeps the
		 * previous page.
		 */
		public Builder withCurrentPage(int currentPage) {
			params.setCurrentPage(currentPage);
			return this;
		}

		public Builder withQuery(String query) {
			params.setQuery(query);
			return this;
		}

		public Builder withLang(Locale locale) {
			params.setLang(locale);
			return this;
		}

		public Builder withSortBy(SortBy sortBy) {
			params.setSortBy(sortBy);
			return this;
		}

		public Builder withAttributeFilters(List<AttributeFilter> attributeFilters) {
			params.setAttributeFilters(attributeFilters);
			return this;
		}

		public Builder withSuggestSpelling(boolean suggestSpelling) {
			this.suggestSpelling = suggestSpelling;
			return this;
		}
		
		/**
		 * Numeric filters go to rangeFilters; all others append their value to the list for their
		 * field. Example: category A then category B keeps only A and warns about B, while two
		 * values for a field outside SINGLE_SELECT_FIELDS are both kept.
		 */
		private void setFilters(List<AttributeFilter> filters) {
			for (AttributeFilter filter : filters) {
				String fieldName = filter.getFieldName();
				if (filter.isNumeric()) {
					addRangeFilters(filter, fieldName);
				} else {
					List<String> values = getAttributeValues(this.filters, fieldName);
					// A value is added when the field has no value yet, or when the field allows
					// several values.
					if (values.isEmpty() || !SINGLE_SELECT_FIELDS.contains(fieldName)) {
						values.add(filter.getAttributeValue());
					} else {
						logSingleSelectViolationWarning(fieldName, filter.getAttributeValue(), values.get(0));
					}
				}
			}
		}
		
		/**
		 * Every numeric field allows one range, whether or not it appears in SINGLE_SELECT_FIELDS;
		 * a second range for the same field is logged and dropped.
		 */
		private void addRangeFilters(AttributeFilter filter, String fieldName) {
			if (rangeFilters.containsKey(fieldName)) {
				logSingleSelectViolationWarning(fieldName, filter.getAttributeRange().toString(), rangeFilters.get(fieldName).toString());
			} else {
				rangeFilters.put(fieldName, filter.getAttributeRange());
			}
		}
		
		/**
		 * Returns the list stored in the map, creating and storing an empty one first if needed,
		 * so adding to the result updates the map directly.
		 */
		private static List<String> getAttributeValues(Map<String, List<String>> filters, String fieldName) {
			if (filters.containsKey(fieldName)) {
				return filters.get(fieldName);
			} else {
				List<String> values = new LinkedList<String>();
				filters.put(fieldName, values);
				return values;
			}
		}
		
		/**
		 * ignoring is the rejected value and using is the one already kept.
		 */
		private void logSingleSelectViolationWarning(String fieldName, String ignoring, String using) {
			log.warn(String.format(
					"Field %s supports only single select. Ignoring %s. Using %s for filtering.",
					fieldName,
					ignoring,
					using
			));
		}
		
	}

}
