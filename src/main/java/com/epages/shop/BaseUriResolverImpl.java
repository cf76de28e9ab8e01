/*
 * Builds a shop's base URI string from its domain flags, choosing HTTPS on the custom domain, then
 * HTTPS on the system domain, then HTTP on the custom domain, and finally HTTP on the system
 * domain.
 */
package com.epages.shop;

import java.net.URI;

final class BaseUriResolverImpl implements BaseUriResolver {
    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";

    @Override
    public String get(Shop shop) {
        return doCalculate(shop).toString();
    }

    private static URI doCalculate(Shop shop) {
        if (shop.isDomainSslSecured() && shop.getDomainName() != null) {
            return URI.create(HTTPS + shop.getDomainName());
        } else if (shop.isSystemDomainSslSecured()) {
            return URI.create(HTTPS + shop.getSystemDomainName());
        } else if (shop.getDomainName() != null) {
            return URI.create(HTTP + shop.getDomainName());
        } else {
            return URI.create(HTTP + shop.getSystemDomainName());
        }
    }
}
