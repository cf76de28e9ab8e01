/*
 * Builds ShopRequestContext objects from a shop with two locales, one currency and 20 products per
 * page, and checks how the builder fills in and validates the requested values.
 */
package com.epages.shop;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;

import org.junit.Test;

public class ShopRequestContextTest {

    private static ShopRequestContext.Builder builder() {
        Shop shop = new Shop();
        shop.setDefaultLocale(Locale.UK);
        shop.setLocales(Arrays.asList(Locale.UK, Locale.GERMANY));
        shop.setDefaultCurrency(Currency.getInstance("EUR"));
        shop.setCurrencies(Arrays.asList(Currency.getInstance("EUR")));
        shop.setProductsPerPage(20);
        shop.setSystemDomainName("localhost");
        return ShopRequestContext.builder(shop, new BaseUriResolverImpl());
    }

    @Test
    public void missingValuesFallBackToTheShops() {
        // en_US is not one of the shop's locales, yet the build does not fail; the context takes
        // the default en_GB.
        ShopRequestContext context = builder().requestedLocale(Locale.US).build();
        assertEquals(Locale.UK, context.getLocale());
        assertEquals(Currency.getInstance("EUR"), context.getCurrency());
        assertEquals(20, context.getResultsPerPage());
        assertEquals("http://localhost", context.getShopBaseUri());
    }

    @Test(expected = IllegalArgumentException.class)
    public void currencyTheShopLacksIsRefused() {
        builder().requestedCurrency(Currency.getInstance("USD")).build();
    }

    @Test(expected = IllegalArgumentException.class)
    public void localeWithoutCountryIsRefused() {
        // Locale.ENGLISH has a language but no country, and the builder refuses it, while en_US
        // above is only replaced.
        builder().requestedLocale(Locale.ENGLISH).build();
    }
}
