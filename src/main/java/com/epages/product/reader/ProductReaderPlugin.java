/*
 * Guice module that wires the product reading pipeline. The generic product reader resolves to
 * MainProductReader, and the base reader, attribute reader set, category map reader and visitor
 * set it needs are all bound here.
 */
package com.epages.product.reader;

import com.epages.metadata.EPJItemStreamReader;
import com.epages.plugin.AbstractPlugin;
import com.epages.product.Product;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;

import org.springframework.batch.item.ItemStreamReader;

public class ProductReaderPlugin extends AbstractPlugin {

	@Override
	protected void configure() {
		bind(new TypeLiteral<ItemStreamReader<Product>>() {
		}).to(MainProductReader.class);
		bind(new TypeLiteral<EPJItemStreamReader<Product>>() {
		}).to(ProductReader.class);
		// Each addBinding adds one implementation to the Set<AttributeReader<?>> injected into
		// MainProductReader, so registering a reader type here makes it take part in every read.
		final Multibinder<AttributeReader<?>> attributeBinder = Multibinder.newSetBinder(binder(),
			new TypeLiteral<AttributeReader<?>>() {
			});
		attributeBinder.addBinding().to(SubProductReader.class);
		attributeBinder.addBinding().to(StringAttributeReader.class);
		attributeBinder.addBinding().to(ImagePathReader.class);
		attributeBinder.addBinding().to(PreDefAttributeReader.class);
		attributeBinder.addBinding().to(MultiSelectAttributeReader.class);
		attributeBinder.addBinding().to(LocalizedStringAttributeReader.class);
		attributeBinder.addBinding().to(LocalizedPreDefAttributeReader.class);
		attributeBinder.addBinding().to(LocalizedMultiSelectAttributeReader.class);
		attributeBinder.addBinding().to(BooleanAttributeReader.class);
		attributeBinder.addBinding().to(NumericCustomAttributeReader.class);
		attributeBinder.addBinding().to(MoneyAttributeReader.class);
		bind(CategoryProductMapAttributeReader.class);
		// Declares the visitor set with no members, so MainProductReader still receives a Set,
		// which stays empty unless another module adds bindings.
		Multibinder.newSetBinder(binder(), ProductVisitor.class);
	}
}
