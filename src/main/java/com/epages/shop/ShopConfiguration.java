package com.epages.shop;

/**
 * Settings of the shop lookup.
 */
public interface ShopConfiguration {

	/**
	 * Whether a shop is only found when the request's host is its domain or system domain.
	 */
	boolean isStrictHostHeaderCheck();
}
