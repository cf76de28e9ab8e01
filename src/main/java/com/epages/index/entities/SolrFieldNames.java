/*
 * Maps each Solr field used by the index to its stored name, and builds derived names by joining a
 * prefix or appendix to it with an underscore. Callers get plain names through get() and
 * per-language, per-currency or inverted names through the helpers.
 */
package com.epages.index.entities;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * The field names that we use in solr.
 */
public enum SolrFieldNames implements SolrFieldName {

    CUSTOM("Custom"),
    IMAGE_THUMBNAIL("ImageThumbnail"),
    IS_VISIBLE("IsVisible"),
    IS_NEW("IsNew"),
    ALIAS("Alias"),
    ALIASES("Aliases"),
    OBJECT_PATH("ObjectPath"),
    PRODUCT_ID("ProductID"),
    PRODUCT_GUID("ProductGUID"),
    MAINPRODUCT_GUID("MainProductGUID"),
    ALL_GUIDS("AllGUIDs"),
    MANUFACTURER("Manufacturer"),
    UPCEAN("UPCEAN"),
    MANUFACTURER_SKU("ManufacturerSKU"),
    SHOP_GUID("ShopGUID"),
    RATING("Rating"),
    LIST_PRICE("ListPrice"),
    CATEGORY_ID("CategoryID"),
    CATEGORY_PATH("CategoryPath"),
    CATEGORY_NAMES("CategoryNames"),
    NAME("Name"),
    DESCRIPTION("Description"),
    TEXT("Text"),
    KEYWORDS("Keywords"),
    CUSTOM_LOCALE("CustomLocale"),
    PREDEFVALUES("PredefValues"),
    PRESELECTED_ATTRIBUTES("PreselectedAttributes"),
    CREATED_ON("CreatedOn"),
    PRODUCT_POSITION("ProductPosition"),
    FACET_CATEGORY_ID("FacetCategoryID"),
    /**
     * Matches what FACET_CATEGORY_ID.getWithPrefix(0) produces.
     */
    ROOT_FACET_CATEGORY_ID("0_FacetCategoryID");

    private static final String INV_SUFFIX = "_INV";

    private final String name;

    private SolrFieldNames(final String name) {
        this.name = name;
    }

    @Override
    public String get() {
        return name;
    }

    public String getWithAppendix(String appendix) {
        return name + '_' + appendix;
    }

    public String getWithAppendix(int appendix) {
        return name + '_' + appendix;
    }

    public String getWithPrefix(String prefix) {
        return prefix + '_' + name;
    }

    /**
     * Only the language code is used, so Locale.GERMAN gives "de_Name" for NAME and any country
     * part is dropped.
     */
    public String getWithPrefix(Locale prefix) {
        return prefix.getLanguage() + '_' + name;
    }

    /**
     * The String "_" is needed here, because an int plus the char '_' would be added as numbers.
     */
    public String getWithPrefix(int prefix) {
        return prefix + "_" + name;
    }

    /**
     * A null or blank taxArea with "EUR" gives "ListPrice_EUR". Otherwise the tax area's hash code
     * is appended, so "a" (hash 97) gives "ListPrice_EUR_97", and a negative hash keeps its minus
     * sign.
     */
    public static String getPriceFieldName(String currency, String taxArea) {
        return StringUtils.isBlank(taxArea) ? LIST_PRICE.getWithAppendix(currency) : LIST_PRICE.getWithAppendix(currency + '_' + taxArea.hashCode());
    }

    /**
     * Works on any field name string, so "Name" becomes "Name_INV".
     */
    public static String getInvertedField(String fieldName) {
        return fieldName + INV_SUFFIX;
    }

}
