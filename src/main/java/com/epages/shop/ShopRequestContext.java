/*
 * Captures the settings for one request, namely shop, locale, currency, page size and page, and
 * fixes them at creation. Builder collects the requested values. Its build method then runs bean
 * validation, rejects a locale or currency the shop does not offer, and replaces missing values
 * with shop defaults. The shop's base URI is resolved once when the context is created.
 */
package com.epages.shop;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.epages.commons.guid.GUID;
import com.epages.commons.validator.FullLocale;

import java.util.Currency;
import java.util.Locale;
import java.util.Set;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

@Immutable
public class ShopRequestContext {

    private final Shop shop;
    private final Locale locale;
    private final Currency currency;
    private final int resultsPerPage;
    private final int page;
    private final String baseUri;

    /**
     * The base URI is computed here once, so later changes to the shop's domain settings do not
     * affect this context.
     */
    private ShopRequestContext(Shop shop, Locale locale, Currency currency, int resultsPerPage, int page, BaseUriResolver baseUriResolver) {
        this.shop = shop;
        this.locale = locale;
        this.currency = currency;
        this.resultsPerPage = resultsPerPage;
        this.page = page;
        this.baseUri = baseUriResolver.get(shop);
    }

    /**
     * Shop-derived getters read the shop on each call instead of storing copies.
     */
    public int getShopId() {
        return shop.getObjectId();
    }

    public GUID getShopGuid() {
        return shop.getGuid();
    }

    public String getShopBaseUri() {
        return baseUri;
    }

    public String getShopPublicId() {
        return shop.getPublicId();
    }

    public String getShopStorename() {
        return shop.getStorename();
    }

    public Locale getLocale() {
        return locale;
    }

    public String getLanguage() {
        return locale.getLanguage();
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public int getPage() {
        return page;
    }

    public static Builder builder(Shop shop, BaseUriResolver baseUriResolver) {
        return new Builder(shop, baseUriResolver);
    }

    public static final class Builder {

        /**
         * One validator is built at class load and shared by every builder.
         */
        private static final Validator validator
            = Validation.buildDefaultValidatorFactory().getValidator();

        private final Shop shop;
        private final BaseUriResolver baseUriResolver;
        /**
         * Checked by bean validation when build runs.
         */
        @FullLocale
        private Locale locale;
        private Currency currency;
        private int resultsPerPage;
        private int page;

        public Builder(Shop shop, BaseUriResolver baseUriResolver) {
            this.shop = checkNotNull(shop);
            this.baseUriResolver = checkNotNull(baseUriResolver);
        }

        public Builder requestedLocale(@Nullable Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder requestedCurrency(@Nullable Currency currency) {
            this.currency = currency;
            return this;
        }

        public Builder requestedResultsPerPage(int resultsPerPage) {
            this.resultsPerPage = resultsPerPage;
            return this;
        }

        public Builder requestedPage(int page) {
            this.page = page;
            return this;
        }

        public ShopRequestContext build() {

            // When several constraints fail, only the first violation's message is reported.
            Set<ConstraintViolation<Builder>> constraintViolations = validator.validate(this);
            if (!constraintViolations.isEmpty()) {
                throw new IllegalArgumentException(constraintViolations.iterator().next().getMessage());
            }

            // The check compares languages only. With locales [de_DE, en_GB], en_US passes but fr
            // fails with an IllegalArgumentException listing the locales. The message arguments
            // are evaluated before the check, so shop.getLocales() is called even for a null
            // locale. For a ShopProxy, this rethrows the stored not-found exception here.
            checkArgument(
                    locale == null ? true : shop.isLanguageAvailable(locale),
                    "Locale [%s] not available. Available locales: %s",
                    locale == null ? null : locale.getLanguage(),
                    shop.getLocales()
                    );

            // Runs after the check, so it only narrows an available language to a configured
            // locale (en_US becomes en_GB), or maps null to the default. The builder's own field
            // is overwritten, so a later build call starts from the resolved locale.
            locale = shop.getFallbackLocale(locale);

            // Needs an exact currency match, unlike the language-only locale check; the argument
            // list is evaluated eagerly in the same way.
            checkArgument(
                    currency == null ? true : shop.isCurrencyAvailable(currency),
                    "Currency [%s] not available. Available currencies: %s",
                    currency,
                    shop.getCurrencies()
                    );

            currency = currency == null ? shop.getDefaultCurrency() : currency;

            // Zero or negative values fall back to the shop's page size, for example 0 or -1
            // become getProductsPerPage() while 25 stays 25. The page number is passed through
            // unchanged.
            resultsPerPage = resultsPerPage <= 0 ? shop.getProductsPerPage() : resultsPerPage;

            return new ShopRequestContext(shop, locale, currency, resultsPerPage, page, baseUriResolver);
        }
    }

}
