package com.epages.search;

import org.apache.solr.client.solrj.util.ClientUtils;

/**
 * Escapes each word of the input, so that Solr's edismax parser takes it as plain words.
 */
final class UserInputToEdismaxQueryConverter implements UserInputToSolrQueryConverter {

  @Override
  public String convert(String userInput) {
    StringBuilder query = new StringBuilder();
    for (String word : userInput.trim().split("\\s+")) {
      if (!word.isEmpty()) {
        query.append(query.length() == 0 ? "" : " ").append(ClientUtils.escapeQueryChars(word));
      }
    }
    return query.toString();
  }
}
