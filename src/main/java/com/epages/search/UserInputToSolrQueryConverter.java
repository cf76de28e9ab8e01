package com.epages.search;

/**
 * Turns what a visitor typed into a Solr query.
 */
public interface UserInputToSolrQueryConverter {

  String convert(String userInput);
}
