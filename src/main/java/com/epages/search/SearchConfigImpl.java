/*
 * Reads the search and suggest query fields from the configuration and builds per-language
 * QueryFields from them by replacing "{lang}" with the language. The two builders call the
 * injected SearchConfig on every build, so each result reflects the configuration at that moment.
 * They are alike except for which setting they read.
 */
package com.epages.search;

import com.epages.commons.builder.ResourceBuilder;
import com.epages.configuration.IConfigurationProperty;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

public final class SearchConfigImpl implements SearchConfig {

  /**
   * String.replace swaps every occurrence, e.g. "{lang}_Name^10 {lang}_Description" built for "en"
   * gives "en_Name^10 en_Description".
   */
  private static final String LANGUAGE = "{lang}";

  /**
   * The configuration keys of the two settings; getKey returns the key given to each constant.
   */
  enum ConfigurationProperty implements IConfigurationProperty {
    SEARCH_QUERY_FIELDS("Search.queryFields"),
    SUGGEST_QUERY_FIELDS("Suggest.queryFields");

    private final String key;

    ConfigurationProperty(String key) {
      this.key = key;
    }

    @Override
    public String getKey() {
      return key;
    }
  }

  private final Configuration config;

  @Inject
  public SearchConfigImpl(Configuration config) {
    this.config = config;
  }

  @Override
  public String getSearchQueryFields() {
    return config.getString(ConfigurationProperty.SEARCH_QUERY_FIELDS.getKey());
  }

  @Override
  public String getSuggestQueryFields() {
    return config.getString(ConfigurationProperty.SUGGEST_QUERY_FIELDS.getKey());
  }

  /**
   * The search's query fields of a language.
   */
  static final class SearchQueryFieldsBuilder implements ResourceBuilder<String, QueryFields> {

    private final SearchConfig config;

    @Inject
    SearchQueryFieldsBuilder(SearchConfig config) {
      this.config = config;
    }

    @Override
    public QueryFields build(String language) {
      // A field list that names the language several times gets it in each place, because every
      // "{lang}" is replaced.
      return new QueryFields(config.getSearchQueryFields().replace(LANGUAGE, language));
    }
  }

  /**
   * The suggest's query fields of a language.
   */
  static final class SuggestQueryFieldsBuilder implements ResourceBuilder<String, QueryFields> {

    private final SearchConfig config;

    @Inject
    SuggestQueryFieldsBuilder(SearchConfig config) {
      this.config = config;
    }

    @Override
    public QueryFields build(String language) {
      return new QueryFields(config.getSuggestQueryFields().replace(LANGUAGE, language));
    }
  }
}
