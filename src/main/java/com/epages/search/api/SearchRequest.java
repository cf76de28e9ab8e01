/*
 * Holds the settings that describe one search. The index and locale are fixed at construction; the
 * query and every other setting can be changed through setters. Helper methods answer questions
 * about the selected filters by looking in the text-filter and range-filter maps. Those helpers
 * dereference both maps, so both must be set first, as the product request builder does.
 */
package com.epages.search.api;

import com.epages.index.entities.Index;
import com.epages.search.api.model.DoubleRange;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

public abstract class SearchRequest {
    
    private final Index index;
    private String query;
    /**
     * The default is kept whenever the setter is given zero or a negative number.
     */
    private int resultsPerPage = 10;
    private int start;
    private final Locale language;
    private SortBy sortBy;
    private String currencyCode;
    /**
     * Field name to selected text values; null until setFilters is called.
     */
    private Map<String, List<String>> filters;
    private Map<String, DoubleRange> rangeFilters;
    private boolean suggestSpelling;
    private String taxArea;
    private FacetMode facetMode;

    public SearchRequest(Index index, Locale language, String query) {
        this.index = index;
        this.query = query;
        this.language = language;
    }

    public void setTaxArea(String taxArea) {
		this.taxArea = taxArea;
	}

	public String getTaxArea() {
		return taxArea;
	}

	/**
	 * Non-positive sizes are ignored, so setResultsPerPage(0) leaves the previous value, 10 by
	 * default.
	 */
	public void setResultsPerPage(int resultsPerPage) {
        if (resultsPerPage > 0) {
            this.resultsPerPage = resultsPerPage;
        }
    }

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    /**
     * A negative stored offset reads as 0. The stored value itself is not changed, so toString
     * still shows the raw number.
     */
    public int getStart() {
        return start < 0 ? 0 : start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public Locale getLocale() {
        return this.language;
    }
    
    /**
     * Returns the language part of the locale, for example "de" for a German locale, or an empty
     * string when no locale was given.
     */
    public String getLanguage() {
        return this.language == null ? "" : this.language.getLanguage();
    }

    public Index getIndex() {
        return index;
    }

    @XmlElement(type = SortBy.class)
    public SortBy getSortBy() {
        return sortBy;
    }

    public void setSortBy(SortBy sortBy) {
        this.sortBy = sortBy;
    }

    public String getCurrency() {
        return currencyCode;
    }

    public void setCurrency(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Map<String, List<String>> getFilters() {
        return filters;
    }

    public Map<String, DoubleRange> getRangeFilters() {
        return rangeFilters;
    }
    public void setFilters(Map<String, List<String>> filters) {
        this.filters = filters;
    }
    
	public void setRangeFilters(Map<String, DoubleRange> rangeFilters) {
        this.rangeFilters = rangeFilters;
	}
	
	/**
	 * True when the field has either a text selection or a range selection.
	 */
	public boolean fieldIsSelectedFilter(String field) {
		return getFilters().containsKey(field) || getRangeFilters().containsKey(field);
	}
	
	public DoubleRange getNumericFilter(String field) {
		// Returns DoubleRange.EMPTY instead of null when no range is selected for the field.
		return getRangeFilters().get(field) == null ? DoubleRange.EMPTY : getRangeFilters().get(field);
	}
	
	/**
	 * Returns the first selected value, which fits single-select fields; returns null when the
	 * field has no entry.
	 */
	public String getSingleSelectFilter(String field) {
        return getFilters().containsKey(field) ? getFilters().get(field).get(0) : null;
	}

    /**
     * Returns false, without throwing, when the field has no entry in the filters map.
     */
    public boolean valueIsFilterForField(String field, String attributeValue) {
	    return getFilters().get(field) != null && getFilters().get(field).contains(attributeValue);
    }

	public void setFacetMode(FacetMode facetMode) {
		this.facetMode = facetMode;
	}

	public FacetMode getFacetMode() {
		return facetMode;
	}

	public boolean isSuggestSpelling() {
		return suggestSpelling;
	}
	
    public void setSuggestSpelling(boolean suggestSpelling) {
        this.suggestSpelling = suggestSpelling;
    }

	@Override
	public String toString() {
		return String
				.format("SearchRequest [index=%s, query=%s, resultsPerPage=%s, start=%s, language=%s, sortBy=%s, currencyCode=%s, filters=%s, rangeFilters=%s, taxArea=%s, facetMode=%s, suggestSpelling=%s]",
						index, query, resultsPerPage, start, language,
						sortBy, currencyCode, filters, rangeFilters, taxArea,
						facetMode, suggestSpelling);
	}

}
