/*
 * Holds one shop's identity, domains, locale and currency settings, mostly as plain getters and
 * setters. It also answers locale and currency questions against its configured lists. Domain
 * names are lowercased on the way in, which keeps them comparable with lowercased request hosts.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.springframework.data.annotation.Id;

public class Shop {

	/**
	 * Marked as the identifier field for Spring Data mapping.
	 */
	@Id private GUID guid;
	private String publicId;
	private String alias;
	private int objectId;
	private String storename;
	private Locale defaultLocale;
	private List<Locale> locales;
	private Currency defaultCurrency;
	private List<Currency> currencies;
	private int productsPerPage;
	private String domainName;
	private String systemDomainName;
	private boolean domainSslSecured;
	private boolean systemDomainSslSecured;

    public GUID getGuid() {
        return guid;
    }

    public void setGuid(GUID guid) {
        this.guid = guid;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int id) {
        this.objectId = id;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    /**
     * Resolves a requested locale in three steps: exact match in the list, then the first entry
     * with the same language, then the default locale. For example, with locales [de_DE, en_GB],
     * en_US has no exact match, its language "en" matches en_GB, so en_GB is returned, while fr
     * falls through to the default. A null request returns the default without touching the list.
     * A non-null request needs the locale list to be set.
     */
    public Locale getFallbackLocale(Locale locale) {
    	if (locale == null) {
    		return getDefaultLocale();
    	} else if (locales.contains(locale)) {
    		return locale;
    	} else {
    		for (Locale availableLocale : locales) {
    			if (availableLocale.getLanguage().equalsIgnoreCase(locale.getLanguage())) {
    				return availableLocale;
    			}
    		}
    		return getDefaultLocale(); //language not available; fall back to default locale
    	}
    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(Locale locale) {
        this.defaultLocale = locale;
    }

    public List<Locale> getLocales() {
        return locales;
    }

    public void setLocales(List<Locale> locales) {
        this.locales = locales;
    }

    public Currency getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(Currency currency) {
        this.defaultCurrency = currency;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }

    public int getProductsPerPage() {
        return productsPerPage;
    }

    public void setProductsPerPage(int productsPerPage) {
        this.productsPerPage = productsPerPage;
    }

	/**
	 * Compares only language codes, ignoring case and country, so en_US counts as available when
	 * en_GB is configured. It needs both the locale list and the argument to be non-null.
	 */
	public boolean isLanguageAvailable(Locale locale) {
		for (Locale availableLocale : locales) {
			if (availableLocale.getLanguage().equalsIgnoreCase(locale.getLanguage())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses exact equality with a configured currency; a null argument or an unset list gives false
	 * rather than an error.
	 */
	public boolean isCurrencyAvailable(Currency requestedCurrency) {
		return ((requestedCurrency != null) && (currencies != null) && currencies.contains(requestedCurrency));
	}

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        // Null is stored as is; any other value is lowercased, so "Shop.Example" is stored as
        // "shop.example".
        this.domainName = (domainName == null) ? domainName : domainName.toLowerCase();
    }

    public String getSystemDomainName() {
        return systemDomainName;
    }

    public void setSystemDomainName(String systemDomainName) {
        // Lowercased on the same rule as the custom domain name.
        this.systemDomainName = (systemDomainName == null) ? systemDomainName : systemDomainName.toLowerCase();
    }

    public boolean isDomainSslSecured() {
        return domainSslSecured;
    }

    public void setDomainSslSecured(boolean sslSecured) {
        this.domainSslSecured = sslSecured;
    }

    public boolean isSystemDomainSslSecured() {
        return systemDomainSslSecured;
    }

    public void setSystemDomainSslSecured(boolean sslSecured) {
        this.systemDomainSslSecured = sslSecured;
    }

}
