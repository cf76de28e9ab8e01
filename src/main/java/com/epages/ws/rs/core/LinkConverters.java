package com.epages.ws.rs.core;

import javax.ws.rs.core.Link;

import org.springframework.core.convert.converter.Converter;

/**
 * Spring data converters that store a {@link Link} as its header string and read it back.
 */
public final class LinkConverters {

    private LinkConverters() {
    }

    public enum LinkToStringConverter implements Converter<Link, String> {
        INSTANCE;

        @Override
        public String convert(Link link) {
            return link.toString();
        }
    }

    public enum StringToLinkConverter implements Converter<String, Link> {
        INSTANCE;

        @Override
        public Link convert(String link) {
            return Link.valueOf(link);
        }
    }
}
