/*
 * Runs a product search against the Solr core named by CoreLookup. The request's text goes through
 * the converter into an edismax query in the language's cached query fields, limited to the shop's
 * visible products. It is then narrowed by the request's value and range filters, sorted and
 * paged. Each result is read back only as its product and main product GUIDs, together with the
 * total hit count. Solr and I/O failures reach callers as DataAccessResourceFailureException.
 */
package com.epages.search;

import com.epages.commons.cache.Cache;
import com.epages.commons.guid.GUID;
import com.epages.index.entities.CoreLookup;
import com.epages.index.entities.SolrFieldNames;
import com.epages.search.api.SearchRequest;
import com.epages.search.api.Searcher;
import com.epages.search.api.model.DoubleRange;
import com.epages.search.api.model.ProductResult;
import com.epages.search.api.model.SearchResponse;
import com.epages.solrclient.SolrClientConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocument;
import org.springframework.dao.DataAccessResourceFailureException;

/**
 * Searches the visible products of the request's shop: filtered by the request's filters, sorted
 * in its language and currency, one page of them.
 */
final class SearcherImpl implements Searcher {

  /** The sortable copy of a language's name field, e.g. "en_NameSort". */
  private static final String SORT_SUFFIX = "Sort";

  /**
   * One client, built in the constructor and used by every search.
   */
  private final SolrClient solr;
  private final Cache<String, QueryFields> queryFields;
  private final UserInputToSolrQueryConverter converter;

  @Inject
  SearcherImpl(SolrClientConfiguration config, CoreLookup coreLookup, @Search Cache<String, QueryFields> queryFields,
      UserInputToSolrQueryConverter converter) {
    // The core path is looked up once here, so this instance keeps the core it was built with.
    this.solr = productIndex(config, coreLookup);
    this.queryFields = queryFields;
    this.converter = converter;
  }

  @Override
  public SearchResponse search(SearchRequest request) {
    // StringUtils.isBlank is also true for null, so a missing or blank query matches every
    // document with "*:*". Otherwise the converter escapes the text. The query fields come from
    // the cache keyed by the request's language.
    SolrQuery query = visibleProductsQuery(StringUtils.isBlank(request.getQuery()) ? "*:*" : converter.convert(request.getQuery()),
        request, queryFields.get(request.getLanguage()));
    // Each filter key becomes its own fq, and Solr ANDs separate fq entries, while the values
    // within one key are ORed. Only the values are escaped, not the key. For example, "Color" with
    // ["red", "navy blue"] gives Color:(red OR navy\ blue).
    for (Map.Entry<String, List<String>> filter : request.getFilters().entrySet()) {
      List<String> values = new ArrayList<>();
      for (String value : filter.getValue()) {
        values.add(ClientUtils.escapeQueryChars(value));
      }
      query.addFilterQuery(filter.getKey() + ":(" + StringUtils.join(values, " OR ") + ")");
    }
    for (Map.Entry<String, DoubleRange> range : request.getRangeFilters().entrySet()) {
      // DoubleRange.toString gives Solr range syntax with "*" for an open end, e.g. from 10.0 with
      // no upper end gives "Price:[10.0 TO *]".
      query.addFilterQuery(range.getKey() + ":" + range.getValue());
    }
    setSort(query, request);
    // start is the zero-based offset of the page's first result, and rows is the page size.
    query.setStart(request.getStart());
    query.setRows(request.getResultsPerPage());
    QueryResponse response;
    try {
      response = solr.query(query);
    } catch (SolrServerException | IOException e) {
      // Both checked exceptions are wrapped in Spring's unchecked data access exception.
      throw new DataAccessResourceFailureException("search request failed", e);
    }
    List<ProductResult> products = new ArrayList<>();
    for (SolrDocument doc : response.getResults()) {
      ProductResult result = new ProductResult();
      // Only the first value of each GUID field is read, cast to String.
      result.setGuid(new GUID((String) doc.getFirstValue(SolrFieldNames.PRODUCT_GUID.get())));
      result.setMainGuid(new GUID((String) doc.getFirstValue(SolrFieldNames.MAINPRODUCT_GUID.get())));
      products.add(result);
    }
    // numFound counts all matches, not just this page, and is narrowed from long to int for
    // SearchResponse.
    return new SearchResponse((int) response.getResults().getNumFound(), products);
  }

  /**
   * The client of the core that holds the product index.
   */
  static SolrClient productIndex(SolrClientConfiguration config, CoreLookup coreLookup) {
    // The configured base URL joined to the product core's path with a slash.
    return new HttpSolrClient.Builder(config.getUrl() + "/" + coreLookup.get().getPath()).build();
  }

  /**
   * An edismax query in the given query fields, on the visible products of the request's shop.
   */
  static SolrQuery visibleProductsQuery(String userQuery, SearchRequest request, QueryFields fields) {
    SolrQuery query = new SolrQuery(userQuery);
    query.set("defType", "edismax");
    query.set("qf", fields.get());
    // The shop GUID is escaped because it is put into the query text, and the visibility filter is
    // always added alongside it.
    query.addFilterQuery(SolrFieldNames.SHOP_GUID.get() + ":" + ClientUtils.escapeQueryChars(request.getIndex().getShopGUID().getValue()),
        SolrFieldNames.IS_VISIBLE.get() + ":true");
    return query;
  }

  private static void setSort(SolrQuery query, SearchRequest request) {
    // The name sort field is the language's name field with SORT_SUFFIX appended, while the price
    // field depends on the currency and tax area.
    String name = SolrFieldNames.NAME.getWithPrefix(request.getLanguage()) + SORT_SUFFIX;
    String price = SolrFieldNames.getPriceFieldName(request.getCurrency(), request.getTaxArea());
    switch (request.getSortBy()) {
      case NAME_ASC:
        query.addSort(name, SolrQuery.ORDER.asc);
        break;
      case NAME_DESC:
        query.addSort(name, SolrQuery.ORDER.desc);
        break;
      case PRICE_ASC:
        query.addSort(price, SolrQuery.ORDER.asc);
        break;
      case PRICE_DESC:
        query.addSort(price, SolrQuery.ORDER.desc);
        break;
      // RELEVANCE, and any value not listed above, sorts by score, highest first.
      default:
        query.addSort("score", SolrQuery.ORDER.desc);
    }
  }
}
