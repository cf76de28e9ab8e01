package com.epages.commons.cache;

/**
 * Hands out the resource that belongs to a key, building it when needed.
 */
public interface Cache<K, V> {

    V get(K key);
}
