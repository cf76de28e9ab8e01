package com.epages.commons.guid;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * The global id of a shop system object. JAX-RS takes it as a path or query parameter through
 * the String constructor.
 */
public final class GUID implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String value;

    public GUID(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GUID && value.equals(((GUID) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
