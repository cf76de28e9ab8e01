/*
 * Mutable bean for one suggested product, holding its name, a HATEOAS link and its images; every
 * property starts null and is set through its own setter.
 */
package com.epages.service.api.model;

import java.util.List;

import org.springframework.hateoas.Link;

/**
 * A suggested product: its name, the link to it and its images.
 */
public class ProductSuggestion {

    private String name;
    private Link link;
    /**
     * The list is stored and returned as passed, so callers share the same list.
     */
    private List<Image> images;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Link getLink() {
        return this.link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public List<Image> getImages() {
        return this.images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
