package com.epages.shop;

/**
 * The base URI of a shop's storefront, e.g. "https://www.myshop.com".
 */
public interface BaseUriResolver {

    String get(Shop shop);
}
