/*
 * JAXB root element that holds a list of CustomAttribute items, stored and returned exactly as
 * given.
 */
package com.epages.service.api;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public final class CustomAttributes {

    private List<CustomAttribute> items;

    public List<CustomAttribute> getItems() {
        return this.items;
    }

    public void setItems(List<CustomAttribute> items) {
        this.items = items;
    }

}
