package com.epages.service.api.soap;

import com.epages.service.api.model.Image;

import de.epages.ws.common.model.TAttribute;

import java.util.List;

/**
 * Converts EPages images into application {@link Image}s using base path and web
 * path of the shop.
 */
interface ImageConverter {

	/**
	 * Converts an EPages object into list of {@link Image}s using basePath of specified shop.
	 * 
	 * @param attributes
	 *            the catalog object's attributes.
	 * @param webUrl
	 *            the web URL of the catalog object
	 * @return represents a list of images each has one classifier (size)
	 */
	public List<Image> convert(final TAttribute[] attributes, final String webUrl);

	/**
	 * Delegates conversion to two variations' images and the main product images. i.e. Variation"freundlich-grau" of Product "Staudenblüten" <br>
	 * 
	 * @param varAttributes
	 *            the variation object's attributes (i.e. freundlich-grau)
	 * @param varWebUrl
	 *            the webUrl of the variation's attributes (i.e. freundlich-grau)
	 * @param attributes
	 *            the main object's attributes (i.e. Staudenblüten)
	 * @param webUrl
	 *            the webUrl of the main object's (i.e. Staudenblüten)
	 * @return represents a list of images each has one classifier (size)
	 */
	public List<Image> convert(final TAttribute[] varAttributes, final String varWebUrl, final TAttribute[] attributes, final String webUrl);

}
