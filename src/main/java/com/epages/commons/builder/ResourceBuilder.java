package com.epages.commons.builder;

/**
 * Builds the resource that belongs to a key, e.g. the query fields of a language.
 */
public interface ResourceBuilder<K, V> {

    V build(K key);
}
