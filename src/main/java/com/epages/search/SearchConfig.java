package com.epages.search;

/**
 * Settings of the search: the query fields, "{lang}" standing for the request's language.
 */
public interface SearchConfig {

  String getSearchQueryFields();

  String getSuggestQueryFields();
}
