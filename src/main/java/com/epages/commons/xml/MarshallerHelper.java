/*
 * Writes an object as XML through JAXB's static helper into the given writer, then returns that
 * same writer for chaining.
 */
package com.epages.commons.xml;

import java.io.Writer;

import javax.xml.bind.JAXB;

/**
 * Writes JAXB objects as XML.
 */
public final class MarshallerHelper {

    private MarshallerHelper() {
    }

    public static Writer marshall(Object object, Writer writer) {
        JAXB.marshal(object, writer);
        return writer;
    }
}
