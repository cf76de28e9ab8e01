/*
 * Static helpers that add facet parameters to a SolrQuery. They build Solr local-parameter syntax
 * and per-field "f.<field>." overrides. Field facets carry an {!ex=<field>} tag, so filters tagged
 * with that name are ignored when counting, which lets several values of one facet be selected
 * together. Each mutating helper returns the query it was given, so calls can be chained. The
 * class cannot be instantiated.
 */
package com.epages.search.solr.facets.setter;

import com.epages.index.entities.SolrFieldNames;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.common.params.FacetParams;

final class SolrFacetedQueryUtils {

  private static final String EXCLUDE_TAG_END = "}";
  private static final String EXCLUDE_TAG_START = "{!ex=";
  private static final String DASH = "-";
  private static final String FULL_RANGE = ":[* TO *]";
  private static final String F_PREFIX = "f.";
  private static final String INV_SUFFIX = "_INV";
  private static final String F_SUFFIX_LIMIT = ".facet.limit";
  private static final String F_SUFFIX_SORT = ".facet.sort";

  private SolrFacetedQueryUtils() {
    throw new AssertionError("No " + getClass().getName() + " instances for you!");
  }

  /**
   * For field "color" this adds the facet field "{!ex=color}color".
   */
  public static SolrQuery addFacetFieldWithExcludeTag(SolrQuery query, String fieldName) {
    query.addFacetField(getFacetFieldNameWithExcludeTag(fieldName));
    return query;
  }

  private static String getFacetFieldNameWithExcludeTag(String fieldName) {
    return getExcludeTag(fieldName) + fieldName;
  }

  private static String getExcludeTag(String fieldName) {
    return EXCLUDE_TAG_START + fieldName + EXCLUDE_TAG_END;
  }

  /**
   * For "color" this adds "-color:[* TO *]", a facet query counting matches that have no value in
   * the field.
   */
  public static SolrQuery addFacetQuery(SolrQuery query, String fieldName) {
    query.addFacetQuery(DASH + fieldName + FULL_RANGE);
    return query;
  }

  /**
   * Sets "f.<field>.facet.method=enum", which affects only this field.
   */
  public static SolrQuery setFacetMethod(SolrQuery query, String fieldName) {
    query.set(F_PREFIX + fieldName + "." + FacetParams.FACET_METHOD, FacetParams.FACET_METHOD_enum);
    return query;
  }

  /**
   * Does the same for "<field>_INV", the inverted field added by setInvertedFacetField.
   */
  public static SolrQuery setInvertedFacetMethod(SolrQuery query, String fieldName) {
    query.set(F_PREFIX + fieldName + INV_SUFFIX + "." + FacetParams.FACET_METHOD, FacetParams.FACET_METHOD_enum);
    return query;
  }

  /**
   * Facets the field and its inverted field, each sorted by index and limited
   * to one value, so that the first values give min and max.
   */
  public static SolrQuery setInvertedFacetField(SolrQuery query, String fieldName) {
    query.set(F_PREFIX + fieldName + F_SUFFIX_SORT, FacetParams.FACET_SORT_INDEX);
    query.set(F_PREFIX + fieldName + F_SUFFIX_LIMIT, 1);
    String invFieldName = fieldName + INV_SUFFIX;
    // The inverted field is tagged with the original field's name, so a filter on the original
    // field does not narrow the maximum either.
    String facetFieldName = getFacetFieldName(fieldName, invFieldName);
    query.addFacetField(facetFieldName);
    query.set(F_PREFIX + invFieldName + F_SUFFIX_SORT, FacetParams.FACET_SORT_INDEX);
    query.set(F_PREFIX + invFieldName + F_SUFFIX_LIMIT, 1);
    return query;
  }

  /**
   * Get facet field with exclude tag. This allows multiselect of values.
   * 
   * @param fieldNameOnWhichFiltersHaveToBeExcluded
   *          which name is excluded
   * @param fieldName
   *          the name to put mincounts on.
   */
  private static String getFacetFieldName(String fieldNameOnWhichFiltersHaveToBeExcluded, String fieldName) {
    return getExcludeTag(fieldNameOnWhichFiltersHaveToBeExcluded) + fieldName;
  }

  /**
   * @return solr facet field for categories
   */
  public static String getCategoryFacetField(int categoryId, String prefix) {
    // Facets the category path field under a key built from the category id, counts only paths
    // that start with the prefix, and ignores filters tagged with the category id field name.
    return String.format("{!key=%s facet.prefix=%s ex=%s}%s", SolrFieldNames.FACET_CATEGORY_ID.getWithPrefix(categoryId), prefix, SolrFieldNames.CATEGORY_ID.get(),
        SolrFieldNames.CATEGORY_PATH.get());
  }

  /**
   * Computed once when the class loads: key for category 0, counting only paths that begin with
   * "1/".
   */
  private static final String ROOT_CATEGORYPATH_FACET_FIELD = getCategoryFacetField(0, "1/");

  public static String getRootCategoryFacetField() {
    return ROOT_CATEGORYPATH_FACET_FIELD;
  }

  /**
   * Lists the field's values in index (term) order instead of by count.
   */
  public static SolrQuery setFacetSortIndex(SolrQuery query, String name) {
    String sort = F_PREFIX + name + F_SUFFIX_SORT;
    query.set(sort, FacetParams.FACET_SORT_INDEX);
    return query;
  }
}
