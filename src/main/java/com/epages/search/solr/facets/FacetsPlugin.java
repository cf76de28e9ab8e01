/*
 * Guice module that wires the search feature's facet builders. Each facet factory and the category
 * values utility are bound as singletons. The two category values builders share one interface, so
 * an injection point must ask for one by the name "matching" or "notMatching". Facet value
 * comparators come from an assisted-inject factory. Custom facet value builders are collected into
 * an injectable set, with a separate builder bound under the name "default".
 */
package com.epages.search.solr.facets;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;
import com.epages.search.api.model.FacetValue;
import com.epages.search.facets.CategoryValuesUtil;
import com.epages.search.facets.FacetValueAlphabeticalComparator;
import com.epages.search.facets.FacetValueComparatorFactory;
import com.google.inject.Scopes;
import com.google.inject.TypeLiteral;
import com.google.inject.assistedinject.FactoryModuleBuilder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;

import java.util.Comparator;

@Feature("Search")
public final class FacetsPlugin extends AbstractPlugin {

	protected void configure() {
		bind(NoveltyFacetFactory.class).to(NoveltyFacetFactoryImpl.class).in(Scopes.SINGLETON);
		bind(ManufacturerFacetFactory.class).to(ManufacturerFacetFactoryImpl.class).in(Scopes.SINGLETON);
		bind(RatingFacetFactory.class).to(RatingFacetFactoryImpl.class).in(Scopes.SINGLETON);
		bind(PriceFacetFactory.class).to(PriceFacetFactoryImpl.class).in(Scopes.SINGLETON);
		bind(CategoryFacetFactory.class).to(CategoryFacetFactoryImpl.class).in(Scopes.SINGLETON);
		// Both builders bind the same interface, so only the name qualifiers keep Guice from
		// rejecting these two bindings as duplicates.
		bind(CategoryValuesBuilder.class).annotatedWith(Names.named("notMatching")).to(CategoryNotMatchingValuesBuilder.class).in(Scopes.SINGLETON);
		bind(CategoryValuesBuilder.class).annotatedWith(Names.named("matching")).to(CategoryMatchingValuesBuilder.class).in(Scopes.SINGLETON);
		bind(CustomFacetsFactory.class).to(CustomFacetsFactoryImpl.class).in(Scopes.SINGLETON);
		bind(CategoryValuesUtil.class).in(Scopes.SINGLETON);
		
		// The TypeLiteral carries the generic type Comparator<FacetValue>, which a plain class
		// literal would lose to erasure; the factory's methods return
		// FacetValueAlphabeticalComparator instances.
		install(new FactoryModuleBuilder().implement(new TypeLiteral<Comparator<FacetValue>>(){}, FacetValueAlphabeticalComparator.class).build(FacetValueComparatorFactory.class));
		
		// Anything injecting Set<CustomFacetValuesBuilder> receives all three builders added
		// below.
		Multibinder<CustomFacetValuesBuilder> customFacetValuesBuilderMultibinder = Multibinder.newSetBinder(binder(), CustomFacetValuesBuilder.class);
		customFacetValuesBuilderMultibinder.addBinding().to(CustomBooleanFacetValuesBuilder.class);
		customFacetValuesBuilderMultibinder.addBinding().to(CustomFloatFacetValuesBuilder.class);
		customFacetValuesBuilderMultibinder.addBinding().to(CustomIntegerFacetValueBuilder.class);
		// Kept out of the set above, so it is reached only by injecting it under the name
		// "default".
		bind(CustomFacetValuesBuilder.class).annotatedWith(Names.named("default")).to(CustomCommonFacetValuesBuilder.class);
	}

}
