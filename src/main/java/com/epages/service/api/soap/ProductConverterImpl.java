/*
 * Turns product records from the product SOAP service into API Product objects, keeping only
 * visible records whose GUID is among the requested ones. The public convert first indexes the
 * records that have sub-products by GUID. Each kept record is then either merged with its master,
 * when its super product is in that index, or converted on its own. In the merged path most fields
 * come from the variation and fall back to the master when missing, while the product type and the
 * variations link always come from the master. Prices, images, quantities, localized text and
 * shipping links are delegated to injected converters and services.
 */
package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;
import com.epages.commons.html.HtmlCleaner;
import com.epages.service.api.BasePriceService;
import com.epages.service.api.QuantityService;
import com.epages.service.api.model.Price;
import com.epages.service.api.model.PriceInfo;
import com.epages.service.api.model.Product;
import com.epages.shop.ShopRequestContext;
import com.google.common.collect.Multimap;

import de.epages.ws.common.model.TAttribute;
import de.epages.ws.product11.model.TGetInfo_Return;
import de.epages.ws.product11.model.TProductPrice;
import de.epages.ws.product11.model.TShippingMethod;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.ws.rs.core.UriBuilder;

import org.apache.commons.lang.BooleanUtils;
import org.springframework.core.convert.converter.Converter;
import org.springframework.hateoas.Link;

/**
 * Holds only injected final collaborators; none of its methods keep state between calls.
 */
final class ProductConverterImpl implements ProductConverter {

  private final ProductPriceConverter priceConverter;
  private final ImageConverter imageConverter;
  private final Converter<TAttribute[], Multimap<String, String>> variationFilterConverter;
  private final LocalizedValueConverter localizedValueConverter;
  private final QuantityService qtyService;
  private final BasePriceService basePriceService;
  private final Provider<URI> shippingUriProvider;
  /**
   * Both providers are asked again for every link. productsUriProvider has to hand out a fresh
   * builder each time, because UriBuilder.path appends to the builder it is called on and reused
   * builders would pile up path segments.
   */
  private final Provider<UriBuilder> productsUriProvider;
  private final ProductAvaibility productAvaibility;

  @Inject
  public ProductConverterImpl(ProductPriceConverter priceConverter, ImageConverter imageConverter,
    LocalizedValueConverter localizedValueConverter,
    Converter<TAttribute[], Multimap<String, String>> variationFilterConverter,
    QuantityService qtyService, BasePriceService basePriceService,
    @Named("shippingMethodsUrl") Provider<URI> shippingUriProvider,
    @Named("productResourceUrl") Provider<UriBuilder> productsUriProvider,
    ProductAvaibility productAvaibility) {
    this.priceConverter = priceConverter;
    this.imageConverter = imageConverter;
    this.localizedValueConverter = localizedValueConverter;
    this.variationFilterConverter = variationFilterConverter;
    this.qtyService = qtyService;
    this.basePriceService = basePriceService;
    this.shippingUriProvider = shippingUriProvider;
    this.productsUriProvider = productsUriProvider;
    this.productAvaibility = productAvaibility;
  }

  @Override
  public List<Product> convert(TGetInfo_Return[] productInfo, List<String> resultGuids,
    ShopRequestContext context) {
    // Only records with sub-products land in this map, so a record counts as a variation only when
    // its master was fetched in the same call.
    Map<String, TGetInfo_Return> masterMap = map(productInfo);

    List<Product> results = new ArrayList<Product>(resultGuids.size());
    // Output follows the order of productInfo, not of resultGuids. Masters that were fetched only
    // as a fallback are skipped unless they were requested themselves.
    for (TGetInfo_Return result : productInfo) {
      String guidString = getProductGUID(result).toString();
      // Invisible records are dropped even when requested.
      if (resultGuids.contains(guidString) && result.getIsVisible()) {
        // For example, variation V has super product M. If M's record, with its sub-products, is
        // in productInfo, V is merged with M; if M is absent, V is converted alone and gets no
        // master fallbacks.
        if (masterMap.containsKey(result.getSuperProduct())) {
          // Variation
          results.add(convert(masterMap.get(result.getSuperProduct()), result, context));
        } else {
          // Master or simple Product
          results.add(convert(result, context));
        }
      }
    }
    return results;
  }

  /**
   * Builds a Product for a variation. Each field is taken from the variation first, and from its
   * master when the variation's value is null or empty.
   */
  private Product convert(TGetInfo_Return main, TGetInfo_Return variation,
    ShopRequestContext context) {
    Product p = new Product();
    // The id is the variation's GUID, but the product type is read from the master's class.
    p.setProductId(getProductGUID(variation));
    p.setProductType(new GUID(main.get_class()));

    String name = localizedValueConverter.convert(variation.getName(), context.getLocale());
    // The name falls back to the master's localized name, with the variation's alias passed to the
    // converter as an extra argument.
    if (name == null) {
      name = localizedValueConverter.convert(main.getName(), context.getLocale(),
        variation.getAlias());
    }
    p.setName(name);

    String shortDescription =
      localizedValueConverter.convert(variation.getDescription(), context.getLocale());
    if (shortDescription == null) {
      shortDescription =
        localizedValueConverter.convert(main.getDescription(), context.getLocale());
    }
    // HTML cleaning against the shop base URI runs after the fallback, so a null from both sides
    // is still passed to HtmlCleaner.
    p.setShortDescription(HtmlCleaner.cleanHtml(shortDescription, context.getShopBaseUri()));

    String description = localizedValueConverter.convert(variation.getText(), context.getLocale());
    if (description == null) {
      description = localizedValueConverter.convert(main.getText(), context.getLocale());
    }
    p.setDescription(HtmlCleaner.cleanHtml(description, context.getShopBaseUri()));

    // For-sale and special-offer flags come only from the variation, with no master fallback.
    p.setForSale(isForSale(variation));
    p.setSpecialOffer(isSpecialOffer(variation));
    String taxClass = variation.getTaxClass() == null ? main.getTaxClass()
      : variation.getTaxClass();
    p.setTaxClass(taxClass);
    // The price merge is done in the four-argument getPriceInfo.
    p.setPriceInfo(getPriceInfo(main, variation, context.getLocale(), context.getCurrency()));
    p.setImages(imageConverter.convert(variation.getAttributes(), variation.getWebUrl(),
      main.getAttributes(), main.getWebUrl()));

    // Weight and unit fall back independently. A variation with a weight but no unit pairs its own
    // weight with the master's unit.
    Float deliveryWeight = variation.getWeight() != null ? variation.getWeight() : main.getWeight();
    String deliveryWeightUnit =
      variation.getWeightUnit() != null ? variation.getWeightUnit() : main.getWeightUnit();
    p.setDeliveryWeight(qtyService.create(deliveryWeight, deliveryWeightUnit, context.getLocale()));

    // Shipping methods are all-or-nothing. A variation listing at least one method uses only its
    // own; an empty or missing list takes all of the master's.
    List<Link> restrictedShippingMethods = getShippingMethods(variation);
    if (!restrictedShippingMethods.isEmpty()) {
      p.setShippingMethodsRestrictedTo(restrictedShippingMethods);
    } else {
      p.setShippingMethodsRestrictedTo(getShippingMethods(main));
    }

    // Availability text is only computed when the feature is enabled; otherwise the field stays
    // unset.
    if (productAvaibility.isEnabled()) {
      String avaibilityText = getProductAvailabilityText(variation, context.getLocale());
      if (avaibilityText == null) {
        avaibilityText = getProductAvailabilityText(main, context.getLocale());
      }
      p.setAvailabilityText(avaibilityText);
    }

    p.setAttributeSelection(variationFilterConverter.convert(variation.getVariationAttributes()));

    // A variation lists no variations of its own. Instead it carries the master's variations link,
    // built from the master GUID.
    p.setVariationIds(Collections.<GUID>emptyList());
    Link variationsLink = getVariationsLink(main, getProductGUID(main));
    if (variationsLink != null) {
      p.addLink(variationsLink);
    }
    // The self link points to the variation's own id and is added after the variations link.
    p.addLink(getProductLink(p.getProductId(), "self"));
    return p;
  }

  /**
   * Keys are GUID strings so lookups can use getSuperProduct() directly.
   */
  private Map<String, TGetInfo_Return> map(TGetInfo_Return[] productInfos) {
    Map<String, TGetInfo_Return> results = new HashMap<String, TGetInfo_Return>();
    for (TGetInfo_Return productInfo : productInfos) {
      if (productInfo.getSubProducts() != null && productInfo.getSubProducts().length != 0) {
        results.put(getProductGUID(productInfo).toString(), productInfo);
      }
    }
    return results;
  }

  /**
   * Converts a master or simple product from its own record only; no field has a fallback here.
   */
  private Product convert(TGetInfo_Return product, ShopRequestContext context) {
    Product p = new Product();
    p.setProductId(getProductGUID(product));
    p.setProductType(new GUID(product.get_class()));
    p.setName(localizedValueConverter.convert(product.getName(), context.getLocale(),
      product.getAlias()));
    p.setShortDescription(HtmlCleaner.cleanHtml(
      localizedValueConverter.convert(product.getDescription(), context.getLocale()),
      context.getShopBaseUri()));
    p.setDescription(HtmlCleaner.cleanHtml(
      localizedValueConverter.convert(product.getText(), context.getLocale()),
      context.getShopBaseUri()));
    p.setForSale(isForSale(product));
    p.setSpecialOffer(isSpecialOffer(product));
    p.setTaxClass(product.getTaxClass());
    p.setPriceInfo(getPriceInfo(product, context.getLocale(), context.getCurrency()));
    p.setImages(imageConverter.convert(product.getAttributes(), product.getWebUrl()));
    p.setDeliveryWeight(
      qtyService.create(product.getWeight(), product.getWeightUnit(), context.getLocale()));
    p.setShippingMethodsRestrictedTo(getShippingMethods(product));
    if (productAvaibility.isEnabled()) {
      p.setAvailabilityText(getProductAvailabilityText(product, context.getLocale()));
    }
    // Variation ids are parsed from the sub-product GUID strings; a product without sub-products
    // gets an empty list.
    p.setVariationIds(getVariations(product.getSubProducts()));
    Link variationsLink = getVariationsLink(product, p.getProductId());
    if (variationsLink != null) {
      p.addLink(variationsLink);
    }
    p.setAttributeSelection(variationFilterConverter.convert(product.getVariationAttributes()));
    p.addLink(getProductLink(p.getProductId(), "self"));
    return p;
  }

  private List<GUID> getVariations(String[] subProducts) {
    if (subProducts == null) {
      return Collections.emptyList();
    }

    List<GUID> variations = new ArrayList<GUID>(subProducts.length);
    for (String guidString : subProducts) {
      variations.add(new GUID(guidString));
    }
    return variations;
  }

  /**
   * Reads the GUID attribute, or returns null when the record lacks it.
   */
  private GUID getProductGUID(TGetInfo_Return product) {
    TAttribute value = getAttribute(product, "GUID");
    return value == null ? null : new GUID(value.getValue());
  }

  /**
   * Returns null when the attribute is missing or the converter finds no value for the locale; the
   * variation path then tries the master.
   */
  private String getProductAvailabilityText(TGetInfo_Return product, Locale locale) {
    TAttribute attribute = getAttribute(product, "AvailabilityText");
    if (attribute != null) {
      return localizedValueConverter.convert(attribute.getLocalizedValues(), locale);
    }
    return null;
  }

  private static Boolean isForSale(TGetInfo_Return product) {
    return getBooleanAttribute(product, "CanAddToBasket");
  }

  private static Boolean isSpecialOffer(TGetInfo_Return product) {
    return getBooleanAttribute(product, "IsSpecialOffer");
  }

  /**
   * The attribute value is parsed as an integer and mapped through BooleanUtils.toBoolean(int), so
   * 0 gives false and any other number, e.g. 1 or 2, gives true. A missing attribute yields null,
   * and a non-numeric value throws NumberFormatException.
   */
  private static Boolean getBooleanAttribute(TGetInfo_Return product, String attributeName) {
    if (product.getSubProducts() != null && product.getSubProducts().length != 0) {
      // master products (those with variations) always report false
      return false;
    }

    TAttribute attribute = getAttribute(product, attributeName);
    if (attribute != null) {
      return BooleanUtils.toBoolean(Integer.parseInt(attribute.getValue()));
    }
    return null;
  }

  /**
   * Linear search by exact name; the first match wins, and null is returned when none matches.
   */
  private static TAttribute getAttribute(TGetInfo_Return product, String attributeName) {
    for (TAttribute tAttribute : product.getAttributes()) {
      if (attributeName.equals(tAttribute.getName())) {
        return tAttribute;
      }
    }
    return null;
  }

  /**
   * Builds both price infos in full, then fills each null component of the variation's info from
   * the master's and returns the variation's object. For example, a variation with its own price
   * but no deposit price keeps its price and takes the master's deposit.
   */
  private PriceInfo getPriceInfo(TGetInfo_Return main, TGetInfo_Return variation, Locale locale,
    Currency currency) {
    PriceInfo varPriceInfo = getPriceInfo(variation, locale, currency);
    PriceInfo mainPriceInfo = getPriceInfo(main, locale, currency);

    if (varPriceInfo.getBasePrice() == null) {
      varPriceInfo.setBasePrice(mainPriceInfo.getBasePrice());
    }
    if (varPriceInfo.getDepositPrice() == null) {
      varPriceInfo.setDepositPrice(mainPriceInfo.getDepositPrice());
    }
    if (varPriceInfo.getEcoParticipationPrice() == null) {
      varPriceInfo.setEcoParticipationPrice(mainPriceInfo.getEcoParticipationPrice());
    }
    if (varPriceInfo.getManufacturerPrice() == null) {
      varPriceInfo.setManufacturerPrice(mainPriceInfo.getManufacturerPrice());
    }
    if (varPriceInfo.getPrice() == null) {
      varPriceInfo.setPrice(mainPriceInfo.getPrice());
    }
    if (varPriceInfo.getQuantity() == null) {
      varPriceInfo.setQuantity(mainPriceInfo.getQuantity());
    }

    return varPriceInfo;
  }

  private PriceInfo getPriceInfo(TGetInfo_Return product, Locale locale, Currency currency) {
    PriceInfo priceInfo = new PriceInfo();
    priceInfo.setPrice(getPrice(product.getProductPrices(), currency, locale));
    priceInfo.setDepositPrice(getPrice(product.getDepositPrices(), currency, locale));
    priceInfo.setEcoParticipationPrice(
      getPrice(product.getEcoParticipationPrices(), currency, locale));
    priceInfo.setManufacturerPrice(getPrice(product.getManufacturerPrices(), currency, locale));
    priceInfo.setQuantity(
      qtyService.create(product.getPriceQuantity(), product.getOrderUnit(), locale));
    // The base price is set last because it is computed from the price set above.
    priceInfo.setBasePrice(basePriceService.create(product.getRefAmount(),
      product.getRefContentAmount(), product.getRefUnit(), priceInfo.getPrice(), locale));

    return priceInfo;
  }

  /**
   * A null array gives null. Otherwise the entry for the request currency, which is null when none
   * matches, goes to priceConverter.
   */
  private Price getPrice(TProductPrice[] tProductPrices, Currency currency, Locale locale) {
    if (tProductPrices == null) {
      return null;
    }
    TProductPrice price = getPriceForCurrency(tProductPrices, currency);
    return priceConverter.convert(price, locale);
  }

  private TProductPrice getPriceForCurrency(TProductPrice[] tProductPrices, Currency currency) {
    for (TProductPrice price : tProductPrices) {
      // Compares the ISO code, e.g. EUR, with the price's currency ID string; the first match
      // wins.
      if (currency.getCurrencyCode().equals(price.getCurrencyID())) {
        return price;
      }
    }
    return null;
  }

  /**
   * Each shipping method becomes a "related" link. Its path is turned into an id by
   * ShippingMethodIdConverter and appended to the shipping-methods base URI.
   */
  private List<Link> getShippingMethods(TGetInfo_Return product) {
    TShippingMethod[] shippingMethods = product.getShippingMethods();
    if (shippingMethods == null) {
      return Collections.emptyList();
    }

    List<Link> links = new ArrayList<Link>();
    for (TShippingMethod method : shippingMethods) {
      URI uri = UriBuilder.fromUri(shippingUriProvider.get())
        .path(ShippingMethodIdConverter.INSTANCE.convert(method.getPath())).build();
      links.add(new Link(uri.toString(), "related"));
    }

    return links;
  }

  /**
   * Returns null without sub-products; otherwise builds the link products URL/guid/variations.
   */
  private Link getVariationsLink(TGetInfo_Return product, GUID guid) {
    if (product.getSubProducts() == null || product.getSubProducts().length <= 0) {
      return null;
    }

    URI uri = productsUriProvider.get().path(guid.toString()).path("variations").build();
    return new Link(uri.toString(), "variations");
  }

  /**
   * Builds the link products URL/guid with the given rel.
   */
  private Link getProductLink(GUID guid, String rel) {
    URI uri = productsUriProvider.get().path(guid.toString()).build();
    return new Link(uri.toString(), rel);
  }
}
