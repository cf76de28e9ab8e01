package com.epages.commons.builder;

/**
 * Builds one object.
 */
public interface IBuilder<T> {

    T build();
}
