/*
 * Holds the incoming search parameters and maps them to XML, with defaults of page 1, 10 results
 * per page, relevance sorting and no facets. Setters for page and page size ignore out-of-range
 * values instead of throwing. The currency is stored as a java.util.Currency but read and written
 * in XML as its code. The language must be set before getLang() or toString() is used, because
 * both dereference it.
 */
package com.epages.search.api.model;

import com.epages.commons.xml.MarshallerHelper;
import com.epages.search.api.FacetMode;
import com.epages.search.api.SortBy;

import java.io.StringWriter;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
public class SearchParams {

    /**
     * Pages are numbered from 1; ProductSearchRequest.Builder relies on this to compute a start
     * offset of 0 for the first page.
     */
    private static final int MIN_PAGE = 1;

    public static final int DEFAULT_RESULTS_PER_PAGE = 10;

    private String query;
    private Locale lang;
    private int resultsPerPage = DEFAULT_RESULTS_PER_PAGE;
    private int currentPage = MIN_PAGE;
    private Currency currency;
    private SortBy sortBy = SortBy.RELEVANCE;
    private String taxArea;
    private List<AttributeFilter> attributeFilters;
    private FacetMode facetMode = FacetMode.NO_FACETS;

    @XmlElement(name = "query", defaultValue = "")
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @XmlElement(required = true, name = "lang")
    public String getLang() {
        // Throws a NullPointerException when no locale has been set.
        return lang.getLanguage();
    }

    public void setLang(Locale lang) {
        this.lang = lang;
    }

    @XmlTransient
    public Locale getLangAsLocale() {
        return lang;
    }

    @XmlElement(required = true, name = "resultsPerPage")
    public int getResultsPerPage() {
        return resultsPerPage;
    }

    /**
     * Zero or negative sizes are ignored, so the previous value, 10 by default, is kept.
     */
    public void setResultsPerPage(int resultsPerPage) {
        if (resultsPerPage > 0) {
            this.resultsPerPage = resultsPerPage;
        }
    }

    @XmlElement(defaultValue = "1", name = "currentPage")
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Values below 1 are ignored, for example setCurrentPage(0) keeps the current page.
     */
    public void setCurrentPage(int currentPage) {
        if (currentPage >= MIN_PAGE) {
            this.currentPage = currentPage;
        }
    }

    public void setSortBy(SortBy sortBy) {
        this.sortBy = sortBy;
    }

    @XmlElement(name = "sortBy", type = SortBy.class, defaultValue = "RELEVANCE")
    public SortBy getSortBy() {
        return sortBy;
    }

    @XmlElement(name = "currency", required = true)
    public String getCurrencyCode() {
        // Returns null when no currency is set; the product request builder rejects that case.
        return currency == null ? null : currency.getCurrencyCode();
    }
    
    public void setCurrencyCode(String currencyCode) {
        // Currency.getInstance throws IllegalArgumentException for an unknown code and
        // NullPointerException for null, so a bad code fails here rather than later.
        currency = Currency.getInstance(currencyCode);
    }

    @XmlTransient
    public Currency getCurrency() {
        return currency;
    }
    
    public void setCurrency(Currency currency) {
    	this.currency = currency;
    }

    @XmlElement(name = "attributeFilters")
    public List<AttributeFilter> getAttributeFilters() {
        return attributeFilters;
    }
    
    public void setAttributeFilters(List<AttributeFilter> attributeFilters) {
        this.attributeFilters = attributeFilters;
    }

    @XmlElement(name = "taxArea")
	public String getTaxArea() {
		return taxArea;
	}

	public void setTaxArea(String taxArea) {
		this.taxArea = taxArea;
	}
    
    @XmlElement(defaultValue = "NO_FACETS", type = FacetMode.class)
    public FacetMode getFacetMode() {
		return facetMode;
	}

    public void setFacetMode(FacetMode facetMode) {
		this.facetMode = facetMode;
	}

    @Override
    public String toString() {
    	// Renders the object as XML through the marshaller, so it fails like getLang() when no
    	// language has been set.
    	return MarshallerHelper.marshall(this, new StringWriter()).toString();
    }
	
}
