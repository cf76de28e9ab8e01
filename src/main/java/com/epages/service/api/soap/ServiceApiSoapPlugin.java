/*
 * Wires the service-api interfaces to their SOAP-backed implementations and is enabled under the
 * "RestApi" feature. configure() maps each interface to one implementation, and the converter
 * interfaces are bound through TypeLiteral so that their type arguments tell them apart. Most
 * bindings use the injector's default scope. The service configuration and the product
 * AdditionalAttributes are singletons, and ProductAvaibility instances come from a provider.
 */
package com.epages.service.api.soap;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;
import com.epages.service.api.BasePriceService;
import com.epages.service.api.CategoryService;
import com.epages.service.api.ProductService;
import com.epages.service.api.ProductTypeService;
import com.epages.service.api.QuantityService;
import com.epages.service.api.ShippingMethodService;
import com.epages.service.api.VariationService;
import com.epages.service.api.VariationSummaryService;
import com.epages.service.api.model.VariationIdentifier;
import com.epages.service.api.model.VariationSummary;
import com.google.common.collect.Multimap;
import com.google.inject.Singleton;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;

import de.epages.ws.common.model.TAttribute;
import de.epages.ws.product11.model.TGetInfo_Return;

import java.util.List;

import org.springframework.core.convert.converter.Converter;

@Feature("RestApi")
public final class ServiceApiSoapPlugin extends AbstractPlugin {

	@Override
	protected void configure() {
		bind(ImageConverter.class).to(ImageConverterImpl.class);
		bind(ProductService.class).to(ProductServiceImpl.class);
		bind(ProductTypeService.class).to(ProductTypeServiceImpl.class);
		bind(VariationService.class).to(VariationServiceImpl.class);
		bind(VariationSummaryService.class).to(
				VariationSummaryServiceImpl.class);
		bind(VariationLinkBuilder.class).to(VariationLinkBuilderImpl.class);
		bind(MasterLinkBuilder.class).to(MasterLinkBuilderImpl.class);
		// Generic type arguments are erased at runtime, so these three Converter bindings share
		// one raw type and can only be told apart through TypeLiteral.
		bind(
				new TypeLiteral<Converter<TAttribute[], Multimap<String, String>>>() {
				}).to(VariationMultimapConverter.class);
		bind(
				new TypeLiteral<Converter<TAttribute[], List<VariationIdentifier>>>() {
				}).to(VariationIdentifierConverter.class);
		bind(
				new TypeLiteral<Converter<TGetInfo_Return, VariationSummary>>() {
				}).to(VariationSummaryConverter.class);
		bind(ShippingMethodService.class).to(ShippingMethodServiceImpl.class);
		bind(CategoryService.class).to(CategoryServiceSoap.class);
		bind(ProductConverter.class).to(ProductConverterImpl.class);
		bind(CategoryConverter.class).to(CategoryConverterImpl.class);
		bind(ProductPriceConverter.class).to(ProductPriceConverterImpl.class);
		bind(ShippingMethodConverter.class).to(
				ShippingMethodConverterImpl.class);

		bind(QuantityService.class).to(QuantityServiceImpl.class);
		bind(BasePriceService.class).to(BasePriceServiceImpl.class);

		// The Singleton scope means one instance is shared by every injection point.
		bind(ProductServiceConfiguration.class).to(
				ProductServiceConfigurationImpl.class).in(Singleton.class);
		// This binding is qualified by the name "product", so only injection points annotated
		// @Named("product") receive it.
		bind(AdditionalAttributes.class).annotatedWith(Names.named("product"))
				.to(ProductAdditionalAttributes.class).in(Singleton.class);
		// Instances come from ProductAvaibilityProvider rather than from a constructor the
		// injector picks.
		bind(ProductAvaibility.class)
				.toProvider(ProductAvaibilityProvider.class);

		bindToDefaultConfig("conf/service_api_soap.conf");
	}
}
