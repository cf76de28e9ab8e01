/*
 * Serves a category, or a shop's root category, by fetching it through the shop's catalog SOAP
 * client and converting it. Each call builds a shop request context from the shop id and locale.
 * It then loads the shop's CategoryInfoMap to resolve the root GUID and the SOAP path of the
 * requested GUID. Next it requests that record with the fixed attribute list, fetches all its
 * subcatalogs in one batch, and passes everything to the CategoryConverter. Transport failures and
 * malformed replies become DataAccessResourceFailureException, while a record that reports an
 * error or is not visible becomes EmptyResultDataAccessException.
 */
package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;
import com.epages.ep6.soap.client.ClientFactory;
import com.epages.product.category.CategoryInfoMap;
import com.epages.service.api.CategoryService;
import com.epages.service.api.model.Category;
import com.epages.service.api.model.Image;
import com.epages.shop.ShopRequestContext;
import com.epages.shop.ShopRequestContextService;

import de.epages.ws.catalog8.CatalogServiceClient;
import de.epages.ws.catalog8.model.TGetInfo_Return;

import java.util.Locale;

import javax.inject.Inject;
import javax.xml.ws.WebServiceException;

import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.dao.EmptyResultDataAccessException;

/**
 * Implementation of {@link CategoryService} using SOAP to EPages 6 Catalog Service.
 * 
 * Uses {@link CategoryConverter} to convert the SOAP objects into application objects.
 */
final class CategoryServiceSoap implements CategoryService {

	private final ShopRequestContextService shopService;
	private final ClientFactory factory;
	private final CategoryConverter converter;
	private final com.epages.product.category.CategoryService categoryService;

	@Inject
	public CategoryServiceSoap(final ShopRequestContextService shopService, final ClientFactory factory, final CategoryConverter converter,
			final com.epages.product.category.CategoryService categoryService) {
		this.shopService = shopService;
		this.factory = factory;
		this.converter = converter;
		this.categoryService = categoryService;
	}

	public Category getRootCategory(final String shopId, final Locale locale) {
		// A null GUID is what makes getCategory pick the root category.
		return getCategory(shopId, null, locale);
	}

	private GUID getRootCategoryGUID(final CategoryInfoMap categoryInfoMap) {
		return categoryInfoMap.getRoot().getGuid();
	}

	public Category getCategory(final String shopId, final GUID guid, final Locale locale) {
		ShopRequestContext reqCtx = shopService.getBuilder(shopId).requestedLocale(locale).build();
		CategoryInfoMap categoryInfoMap = categoryService.get(reqCtx.getShopGuid());
		GUID actualGuid = guid == null ? getRootCategoryGUID(categoryInfoMap) : guid;

		CatalogServiceClient client = factory.getCatalogServiceClient(shopId);

		// The context's language string goes to the SOAP call, while the context's locale goes to
		// the converter.
		TGetInfo_Return categorySoap = doGetCategory(client, categoryInfoMap.getPath(actualGuid), reqCtx.getLanguage());

		// Subcatalogs are requested by the paths the record returns. Without any, the converter
		// gets no varargs and sets an empty subcategory list.
		if (categorySoap.getSubCatalogs() != null && categorySoap.getSubCatalogs().length != 0) {
			TGetInfo_Return[] subcategoriesSoap = doGetCategories(client, categorySoap.getSubCatalogs(), reqCtx.getLanguage());
			return this.converter.convert(categoryInfoMap, categorySoap, reqCtx.getLocale(), subcategoriesSoap);
		} else {
			return converter.convert(categoryInfoMap, categorySoap, reqCtx.getLocale());
		}

	}

	private TGetInfo_Return doGetCategory(final CatalogServiceClient client, final String path, final String lang) {
		TGetInfo_Return[] categories = sendRequest(client, new String[] { path }, new String[] { lang });
		// Exactly one non-null record is expected for the single requested path.
		if ((categories.length != 1) || (categories[0] == null)) {
			throw new DataAccessResourceFailureException("find category request failed");
		}
		if (categories[0].getError() != null) {
			throw new EmptyResultDataAccessException(categories[0].getError().getMessage(), 1);
		}
		// A null visibility counts as not visible, so hidden categories are reported as not found.
		if (categories[0].getIsVisible() == null || !(categories[0].getIsVisible())) {
			throw new EmptyResultDataAccessException("cannot find category: " + path, 1);
		}
		return categories[0];
	}

	private TGetInfo_Return[] doGetCategories(final CatalogServiceClient client, final String[] subCatalogs, final String lang) {
		// Unlike doGetCategory, the batch is not checked for errors or visibility here; the
		// converter leaves out invisible entries.
		return sendRequest(client, subCatalogs, new String[] { lang });
	}

	private TGetInfo_Return[] sendRequest(final CatalogServiceClient client, final String[] path, final String[] langs) {
		try {
			// Only WebServiceException is translated, and other runtime exceptions pass through
			// unchanged.
			return client.getInfo(path, AdditionalAttributes.VALUES, langs);
		} catch (WebServiceException e) {
			throw new DataAccessResourceFailureException("find category request failed", e);
		}
	}

	/**
	 * These attribute names are requested with every category: the web path used for image base
	 * URLs, title, description, and the small and medium image attributes.
	 */
	static final class AdditionalAttributes {
		public static final String DISPLAY_TITLE = "DisplayTitle";
		public static final String DISPLAY_DESCRIPTION = "DisplayDescription";

		private static final String[] VALUES = { //
		BaseURLProvider.WEB_PATH, //
				DISPLAY_TITLE, //
				DISPLAY_DESCRIPTION, //
				Image.Classifier.Small.toEp6AttributeValue(), //
				Image.Classifier.Medium.toEp6AttributeValue()//
		};

		private AdditionalAttributes() {
		}
	}
}
