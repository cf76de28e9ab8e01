package de.epages.ws.common.model;

/**
 * Stand-in for the shop system's web-service client library: a text in one language.
 */
public class TLocalizedValue {

    private String languageCode;

    private String value;

    public String getLanguageCode() {
        return languageCode;
    }

    public String getValue() {
        return value;
    }
}
