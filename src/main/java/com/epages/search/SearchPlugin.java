/*
 * Guice wiring for the search feature: config, query conversion, both suggesters, the searcher and
 * range rounding are bound as singletons, with defaults loaded from a config file. Two private
 * cache modules each provide a query-fields cache under its own annotation, one for search and one
 * for suggest. Each cache is fed by a different resource builder.
 */
package com.epages.search;

import static com.google.inject.Scopes.SINGLETON;

import com.epages.commons.builder.ResourceBuilder;
import com.epages.commons.cache.Cache;
import com.epages.commons.cache.LookupStatic;
import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;
import com.epages.search.api.Searcher;
import com.epages.search.api.Suggester;
import com.google.inject.PrivateModule;
import com.google.inject.TypeLiteral;

import java.lang.annotation.Annotation;

@Feature("Search")
public final class SearchPlugin extends AbstractPlugin {

  @Override
  protected void configure() {

    bind(SearchConfig.class).to(SearchConfigImpl.class).in(SINGLETON);

    bind(UserInputToSolrQueryConverter.class).to(UserInputToEdismaxQueryConverter.class).in(SINGLETON);

    bind(Suggester.class).to(SuggesterImpl.class).in(SINGLETON);
    bind(MultiGroupSuggester.class).to(MultiGroupSuggesterImpl.class).in(SINGLETON);
    bind(Searcher.class).to(SearcherImpl.class).in(SINGLETON);

    // Because each CacheModule is private, both can bind the same ResourceBuilder type to
    // different classes without a duplicate-binding error.
    install(new CacheModule(Search.class) {
      @Override
      void bindResourceBuilder() {
        bind(new TypeLiteral<ResourceBuilder<String, QueryFields>>() {
        }).to(SearchConfigImpl.SearchQueryFieldsBuilder.class).in(SINGLETON);
      }
    });
    install(new CacheModule(Suggest.class) {
      @Override
      void bindResourceBuilder() {
        bind(new TypeLiteral<ResourceBuilder<String, QueryFields>>() {
        }).to(SearchConfigImpl.SuggestQueryFieldsBuilder.class).in(SINGLETON);
      }
    });

    bind(RangeRounder.class).to(DoubleRangeRounder.class).in(SINGLETON);
    bindToDefaultConfig("conf/search.conf");
  }

  /**
   * Subclasses supply only the builder binding. Configure binds the annotated cache to
   * LookupStatic, then exposes just that cache and keeps the builder hidden.
   */
  static abstract class CacheModule extends PrivateModule {

    private final Class<? extends Annotation> annotation;

    CacheModule(Class<? extends Annotation> annotation) {
      this.annotation = annotation;
    }

    @SuppressWarnings("serial")
    @Override
    protected void configure() {
      bind(new TypeLiteral<Cache<String, QueryFields>>() {
      }).annotatedWith(annotation).to(new TypeLiteral<LookupStatic<String, QueryFields>>() {
      }).in(SINGLETON);
      // Without this expose, the annotated cache could not be reached from outside the module.
      expose(new TypeLiteral<Cache<String, QueryFields>>() {
      }).annotatedWith(annotation);
      bindResourceBuilder();
    }

    abstract void bindResourceBuilder();
  }

}
