/*
 * Configures the facets for a search that covers both the standard shop facets and every custom
 * search-filter attribute. It first delegates to a StandardQuerySetter taken from the provider. It
 * then adds, for each attribute, a multi-select facet field, a facet query counting documents
 * without the field, and the enum facet method. Numeric attributes also get the inverted-field
 * faceting that SliderRangeBuilder reads for a min/max range.
 */
package com.epages.search.solr.facets.setter;

import static com.epages.search.solr.facets.setter.SolrFacetedQueryUtils.addFacetFieldWithExcludeTag;
import static com.epages.search.solr.facets.setter.SolrFacetedQueryUtils.addFacetQuery;
import static com.epages.search.solr.facets.setter.SolrFacetedQueryUtils.setFacetMethod;
import static com.epages.search.solr.facets.setter.SolrFacetedQueryUtils.setInvertedFacetField;
import static com.epages.search.solr.facets.setter.SolrFacetedQueryUtils.setInvertedFacetMethod;

import com.epages.product.attribute.entry.CustomSearchFilterAttribute;
import com.epages.product.category.CategoryInfoMap;
import com.epages.search.api.SearchRequest;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Provider;

import org.apache.solr.client.solrj.SolrQuery;

final class AllQuerySetter implements FacetQuerySetter {

	private Provider<StandardQuerySetter> standard;
	
	@Inject
	public AllQuerySetter(Provider<StandardQuerySetter> standard) {
		this.standard = standard;
	}
	
	@Override
	public SolrQuery setFacetQueryValues(SolrQuery query, SearchRequest request, Collection<CustomSearchFilterAttribute> attributes, CategoryInfoMap categoryPathMapper) {
		// The standard setter runs first because it switches faceting on and sets the global
		// mincount and limit that the custom fields below inherit.
		query = standard.get().setFacetQueryValues(query, request, attributes, categoryPathMapper);
		query = setCustomFacets(query, attributes);
		return query;
	}

  private SolrQuery setCustomFacets(SolrQuery query, Collection<CustomSearchFilterAttribute> attributes)
  {
    // An empty collection leaves just the standard facets.
    for (CustomSearchFilterAttribute attribute : attributes) {
      String fieldName = attribute.getFieldName();
      addFacetFieldWithExcludeTag(query, fieldName);
      addFacetQuery(query, fieldName);
      setFacetMethod(query, fieldName);
      // Only numeric attributes get the index-sorted, one-value facets on the field and its
      // inverted field that supply a range; other attributes keep plain value counts.
      if (attribute.isNumeric()) {
        setInvertedFacetField(query, fieldName);
        setInvertedFacetMethod(query, fieldName);
      }
    }
    return query;
  }
}
