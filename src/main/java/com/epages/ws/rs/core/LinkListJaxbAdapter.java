/*
 * Converts lists of JAX-RS links to and from lists of Spring HATEOAS links. It passes each element
 * through one shared LinkJaxbAdapter, so order and size stay the same.
 */
package com.epages.ws.rs.core;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Link;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * {@link LinkJaxbAdapter} for each link of a list.
 */
public class LinkListJaxbAdapter extends XmlAdapter<List<org.springframework.hateoas.Link>, List<Link>> {

    /**
     * One instance serves every call; LinkJaxbAdapter keeps no fields.
     */
    private static final LinkJaxbAdapter ADAPTER = new LinkJaxbAdapter();

    @Override
    public List<Link> unmarshal(List<org.springframework.hateoas.Link> links) {
        // A null list stays null and does not become an empty list.
        if (links == null) {
            return null;
        }
        List<Link> result = new ArrayList<>(links.size());
        // A null element becomes a null element, because LinkJaxbAdapter returns null for it.
        for (org.springframework.hateoas.Link link : links) {
            result.add(ADAPTER.unmarshal(link));
        }
        return result;
    }

    @Override
    public List<org.springframework.hateoas.Link> marshal(List<Link> links) {
        if (links == null) {
            return null;
        }
        List<org.springframework.hateoas.Link> result = new ArrayList<>(links.size());
        for (Link link : links) {
            result.add(ADAPTER.marshal(link));
        }
        return result;
    }
}
