/*
 * Turns a SOAP category record into an application Category. The Category gets a GUID taken from
 * the record path, images, a localized name, description and page title, a special-offer flag, a
 * parent link and links to visible subcategories. The CategoryInfoMap supplies the domain
 * category, which drives the root and special-offer checks, and the parent's display name. The map
 * must therefore hold both the record's GUID and its parent's GUID. Links point at the URI from
 * the injected categoryResourceUrl provider with the GUID appended.
 */
package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;
import com.epages.product.category.CategoryInfoMap;
import com.epages.service.api.model.Category;

import de.epages.ws.catalog8.model.TGetInfo_Return;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.ws.rs.core.Link;

final class CategoryConverterImpl implements CategoryConverter {
	private final ImageConverter imageConverter;
	private final LocalizedAttributeConverter localizedAttributeConverter;
	private final LocalizedValueConverter localizedValueConverter;
	/**
	 * This provider is read each time a link is built, not once at construction.
	 */
	private final Provider<URI> uriProvider;

	@Inject
	public CategoryConverterImpl(final ImageConverter imageConverter,
			final LocalizedAttributeConverter localizedAttributeConverter, final LocalizedValueConverter localizedValueConverter,
			@Named("categoryResourceUrl") final Provider<URI> uriProvider) {
		this.imageConverter = imageConverter;
		this.localizedAttributeConverter = localizedAttributeConverter;
		this.localizedValueConverter = localizedValueConverter;
		this.uriProvider = uriProvider;
	}

	@Override
	public Category convert(final CategoryInfoMap categoryInfoMap, final TGetInfo_Return categorySoap, final Locale lang,
			final TGetInfo_Return... subcategoriesSoap) {
		Category cat = new Category();
		// The SOAP path serves as the GUID value, and the same GUID keys the lookup in
		// categoryInfoMap below.
		GUID categoryGuid = new GUID(categorySoap.getPath());
		cat.setGuid(categoryGuid);
		cat.setImages(imageConverter.convert(categorySoap.getAttributes(), categorySoap.getWebUrl()));
		cat.setName(localizedValueConverter.convert(categorySoap.getName(), lang, categorySoap.getAlias()));
		cat.setDescription(localizedAttributeConverter.convert(categorySoap.getAttributes(), CategoryServiceSoap.AdditionalAttributes.DISPLAY_DESCRIPTION, lang));
		cat.setPageTitle(localizedAttributeConverter.convert(categorySoap.getAttributes(), CategoryServiceSoap.AdditionalAttributes.DISPLAY_TITLE, lang));

		com.epages.product.category.Category category = categoryInfoMap.getFromGUID(categoryGuid);
		// The lookup result is used directly, so the map must contain this GUID. Root categories
		// leave the special-offer flag unset.
		if (!category.isRoot()) {
			cat.setSpecialOffer(category.isSpecialOffer());
		}

		// Only records with a parent catalog get a parent link, and its title comes from the info
		// map in the requested locale, not from the SOAP record.
		if (categorySoap.getParentCatalog() != null) {
			GUID parentGUID = new GUID(categorySoap.getParentCatalog());
			String parentName = categoryInfoMap.getFromGUID(parentGUID).getDisplayName(lang);
			cat.setParent(getLink(parentName, parentGUID, "parent"));
		}
		addSubCategories(categoryInfoMap, cat, lang, subcategoriesSoap);
		return cat;
	}

	private void addSubCategories(final CategoryInfoMap categoryInfoMap, Category category, final Locale lang, final TGetInfo_Return... subcategoriesSoap) {
		List<Link> subCategories = new ArrayList<>();
		if ((subcategoriesSoap.length != 0)) {
			for (TGetInfo_Return subcategorySoap : subcategoriesSoap) {
				// Subcategories that report themselves as not visible get no link.
				if (subcategorySoap.getIsVisible()) {
					String name = localizedValueConverter.convert(subcategorySoap.getName(), lang, subcategorySoap.getAlias());
					subCategories.add(getLink(name, new GUID(subcategorySoap.getPath()), "child"));
				}
			}
		}
		// An empty list, not null, is set when no varargs are given or none of them are visible.
		category.setSubCategories(subCategories);
	}

	/**
	 * Helper method to create a link to a category resource.
	 * 
	 * @param name
	 *            the title of the link
	 * @param guid
	 *            the guid of the category
	 * @param rel
	 *            the relation of the link (see {@link Link#rel} )
	 * @return the a link ready for serialisation
	 */
	private Link getLink(final String name, final GUID guid, final String rel) {
		// The href is the provider's base URI, a slash and the GUID value, typed application/json
		// and tagged with rel parent or child.
		return Link.fromUri(uriProvider.get() + "/" + guid.getValue()).title(name).type("application/json").rel(rel).build();
	}

}
