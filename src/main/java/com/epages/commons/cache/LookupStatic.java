package com.epages.commons.cache;

import com.epages.commons.builder.ResourceBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * Builds each key's resource once and keeps it for the life of the program.
 */
public class LookupStatic<K, V> implements Cache<K, V> {

    private final Map<K, V> resources = new ConcurrentHashMap<>();
    private final ResourceBuilder<K, V> builder;

    @Inject
    public LookupStatic(ResourceBuilder<K, V> builder) {
        this.builder = builder;
    }

    @Override
    public V get(K key) {
        return resources.computeIfAbsent(key, builder::build);
    }
}
