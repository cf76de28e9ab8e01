package com.epages.ws.rs.core;

import javax.ws.rs.core.Link;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a JAX-RS {@link Link} as the rel and href that Spring HATEOAS links are written with.
 */
public class LinkJaxbAdapter extends XmlAdapter<org.springframework.hateoas.Link, Link> {

    @Override
    public Link unmarshal(org.springframework.hateoas.Link link) {
        return link == null ? null : Link.fromUri(link.getHref()).rel(link.getRel()).build();
    }

    @Override
    public org.springframework.hateoas.Link marshal(Link link) {
        return link == null ? null : new org.springframework.hateoas.Link(link.getUri().toString(), link.getRel());
    }
}
