/*
 * Answers a suggest request with one Solr query against the product index: the user's input,
 * converted and followed by a wildcard so it matches word starts, is searched in the language's
 * suggest query fields among visible products. The same response carries the page of products and
 * two facets, manufacturers and the category names in that language, all turned into one result
 * group. Query fields come from a cache keyed by language, so each language's fields are built
 * once.
 */
package com.epages.search;

import com.epages.commons.cache.Cache;
import com.epages.commons.guid.GUID;
import com.epages.index.entities.CoreLookup;
import com.epages.index.entities.SolrFieldNames;
import com.epages.search.api.SearchRequest;
import com.epages.search.api.model.FacetValue;
import com.epages.search.api.model.ProductResult;
import com.epages.solrclient.SolrClientConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.springframework.dao.DataAccessResourceFailureException;

/**
 * Finds the visible products of the request's shop whose words start with what was typed, in the
 * request's language, and the manufacturers and categories among them.
 */
final class MultiGroupSuggesterImpl implements MultiGroupSuggester {

  private final SolrClient solr;
  private final Cache<String, QueryFields> queryFields;
  private final UserInputToSolrQueryConverter converter;

  @Inject
  MultiGroupSuggesterImpl(SolrClientConfiguration config, CoreLookup coreLookup, @Suggest Cache<String, QueryFields> queryFields,
      UserInputToSolrQueryConverter converter) {
    // The Solr client for the product index is resolved once here from the configuration and the
    // core lookup.
    this.solr = SearcherImpl.productIndex(config, coreLookup);
    this.queryFields = queryFields;
    this.converter = converter;
  }

  @Override
  public MultiSuggestResultGroup query(SearchRequest request) {
    String language = request.getLanguage();
    String manufacturer = SolrFieldNames.MANUFACTURER.get();
    // The category facet uses the language-prefixed field name, while the manufacturer facet uses
    // one plain field.
    String categories = SolrFieldNames.CATEGORY_NAMES.getWithPrefix(language);
    // The trailing "*" makes a prefix query; e.g. if the converter returns "sho", Solr searches
    // "sho*" and matches "shoes".
    SolrQuery query = SearcherImpl.visibleProductsQuery(converter.convert(request.getQuery()) + "*", request, queryFields.get(language));
    query.setStart(request.getStart());
    query.setRows(request.getResultsPerPage());
    query.addFacetField(manufacturer, categories);
    // Min count 1 drops facet values no matching product has; the limit reuses the page size, so
    // at most that many manufacturers and categories come back.
    query.setFacetMinCount(1);
    query.setFacetLimit(request.getResultsPerPage());
    QueryResponse response;
    try {
      response = solr.query(query);
    } catch (SolrServerException | IOException e) {
      // Solr and I/O failures become Spring's unchecked data access exception, so callers see one
      // exception type.
      throw new DataAccessResourceFailureException("suggest request failed", e);
    }
    List<ProductResult> products = new ArrayList<>();
    for (SolrDocument doc : response.getResults()) {
      products.add(toProductResult(doc, language));
    }
    return new MultiSuggestResultGroup(products, toFacetValues(response.getFacetField(manufacturer)),
        toFacetValues(response.getFacetField(categories)));
  }

  private static ProductResult toProductResult(SolrDocument doc, String language) {
    ProductResult result = new ProductResult();
    result.setName((String) doc.getFirstValue(SolrFieldNames.NAME.getWithPrefix(language)));
    result.setImagePath((String) doc.getFirstValue(SolrFieldNames.IMAGE_THUMBNAIL.get()));
    result.setPath((String) doc.getFirstValue(SolrFieldNames.OBJECT_PATH.get()));
    result.setGuid(new GUID((String) doc.getFirstValue(SolrFieldNames.PRODUCT_GUID.get())));
    // A document missing a field gives a null name, image or path; a missing GUID still yields a
    // GUID object holding null.
    result.setMainGuid(new GUID((String) doc.getFirstValue(SolrFieldNames.MAINPRODUCT_GUID.get())));
    return result;
  }

  private static List<FacetValue> toFacetValues(FacetField field) {
    List<FacetValue> values = new ArrayList<>();
    // Facet values keep the order of Solr's facet response.
    for (FacetField.Count count : field.getValues()) {
      values.add(new FacetValue(count.getName(), count.getCount()));
    }
    return values;
  }
}
