package com.epages.ws.rs.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Currency;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

public class CurrencyConverterProvider implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(final Class<T> rawType, Type genericType, Annotation[] annotations) {
        if (rawType != Currency.class) {
            return null;
        }

        return new ParamConverter<T>() {

            // Takes an ISO 4217 code such as "EUR"; anything else throws IllegalArgumentException.
            // Jersey passes null for a missing parameter, which stays null.
            public T fromString(String currency) {
                return currency == null ? null : rawType.cast(Currency.getInstance(currency));
            }

            public String toString(T currency) {
                return ((Currency) currency).getCurrencyCode();
            }
        };
    }
}
