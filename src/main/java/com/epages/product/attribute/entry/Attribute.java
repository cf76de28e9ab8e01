package com.epages.product.attribute.entry;

/**
 * A value of type T of an attribute of a shop system object.
 */
public interface Attribute<T> {

    /**
     * The object the value belongs to.
     */
    int getObjectId();
}
