package com.epages.search;

/**
 * The index fields a query searches in, with their boosts, as Solr's "qf" parameter takes them:
 * e.g. "en_Name^10 en_Description".
 */
public final class QueryFields {

  private final String fields;

  public QueryFields(String fields) {
    this.fields = fields;
  }

  public String get() {
    return fields;
  }
}
