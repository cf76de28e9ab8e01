package com.epages.commons.html;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

/**
 * Makes a shop's HTML text safe to hand out: only harmless formatting and links are kept, and
 * relative links and images point into the shop.
 */
public final class HtmlCleaner {

    private HtmlCleaner() {
    }

    /**
     * @param baseUri the shop's base URI that relative links are resolved against
     * @return null for null
     */
    public static String cleanHtml(String html, String baseUri) {
        return html == null ? null : Jsoup.clean(html, baseUri, Safelist.relaxed());
    }
}
