/*
 * Switches Solr faceting on and adds the shop's fixed facets: category, manufacturer, price,
 * novelty and rating. The category facet always covers paths beginning with "1/". When a category
 * filter is present, it also adds one facet per non-root category on that category's path. Price
 * is a multi-select field plus the inverted min/max facets for the request's currency and tax
 * area.
 */
package com.epages.search.solr.facets.setter;

import static com.epages.index.entities.SolrFieldNames.CATEGORY_ID;
import static com.epages.index.entities.SolrFieldNames.MANUFACTURER;

import com.epages.index.entities.SolrFieldNames;
import com.epages.product.attribute.entry.CustomSearchFilterAttribute;
import com.epages.product.category.Category;
import com.epages.product.category.CategoryInfoMap;
import com.epages.search.SearchConfig;
import com.epages.search.api.SearchRequest;

import java.util.Collection;

import javax.inject.Inject;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.params.FacetParams;

final class StandardQuerySetter implements FacetQuerySetter {

  private SearchConfig config;
  
  @Inject
	public StandardQuerySetter(SearchConfig config) {
		this.config = config;
	}
  
  @Override
  public SolrQuery setFacetQueryValues(SolrQuery query, SearchRequest request, Collection<CustomSearchFilterAttribute> attributes, CategoryInfoMap categoryPathMapper) {
    // A mincount of 1 hides zero-count values. These global settings apply to every facet field
    // unless a per-field f.* parameter overrides them, as the limit of 1 set by
    // setInvertedFacetField does.
    query.setFacet(true).set(FacetParams.FACET_MINCOUNT, 1).set(FacetParams.FACET_LIMIT, config.getFacetValueLimit());
    setCategoryFacet(query, request, categoryPathMapper);
    setManufacturerFacet(query);
    setPriceFacet(query, request);
    setNoveltyFacet(query);
    setRatingFacet(query);
    return query;
  }

  private void setCategoryFacet(SolrQuery query, SearchRequest request, CategoryInfoMap categoryPathMapper)
  {
    query.addFacetField(SolrFacetedQueryUtils.getRootCategoryFacetField());
    if (request.getFilters().containsKey(CATEGORY_ID.get()))
    {
      addCategoryFacetFields(query, request, categoryPathMapper);
    }
  }

  private void addCategoryFacetFields(SolrQuery query, SearchRequest request, CategoryInfoMap mapper) {
    // The category filter must hold one numeric id; any other value throws NumberFormatException.
    int catID = Integer.parseInt(request.getSingleSelectFilter(CATEGORY_ID.get()));
    for (Category category : mapper
        .getPath(catID)) {
      // The root is skipped because setCategoryFacet already added the root facet field.
      if (!category.isRoot()) {
        String prefix = getCategoryPathFacetPrefix(mapper, category);
        query.addFacetField(SolrFacetedQueryUtils.getCategoryFacetField(category.getObjectId(), prefix));
      }
    }
  }

  private String getCategoryPathFacetPrefix(CategoryInfoMap mapper, Category category) {
    String path = mapper.getPathAsBreadCrumb(category.getObjectId());
    String[] items = path.split("/", 2);
    // The breadcrumb starts with a depth, and adding one selects the next level down; e.g. "2/1/5"
    // becomes "3/1/5". The path must contain a '/', or items[1] does not exist.
    int incDepth = Integer.parseInt(items[0]) + 1;
    return Integer.toString(incDepth) + '/' + items[1];
  }

  private void setManufacturerFacet(SolrQuery query)
  {
    SolrFacetedQueryUtils.addFacetFieldWithExcludeTag(query, SolrFieldNames.MANUFACTURER.get());
    // Manufacturers are listed alphabetically rather than by count.
    SolrFacetedQueryUtils.setFacetSortIndex(query, MANUFACTURER.get());
  }

  private void setPriceFacet(SolrQuery query, SearchRequest request)
  {
    String priceFieldName = SolrFieldNames.getPriceFieldName(request.getCurrency(), request.getTaxArea());
    SolrFacetedQueryUtils.addFacetFieldWithExcludeTag(query, priceFieldName);
    // This also sorts the price field by index and limits it to one value, so its own facet
    // returns only the lowest price.
    SolrFacetedQueryUtils.setInvertedFacetField(query, priceFieldName);
  }

  private void setNoveltyFacet(SolrQuery query)
  {
    SolrFacetedQueryUtils.addFacetFieldWithExcludeTag(query, SolrFieldNames.IS_NEW.get());
  }

  private void setRatingFacet(SolrQuery query)
  {
    SolrFacetedQueryUtils.addFacetFieldWithExcludeTag(query, SolrFieldNames.RATING.get());
    // Rating counts are computed with the enum facet method.
    SolrFacetedQueryUtils.setFacetMethod(query, SolrFieldNames.RATING.get());
  }
}
