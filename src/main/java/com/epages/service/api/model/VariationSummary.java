/*
 * Summary of one product variation: a Spring HATEOAS link, the variation GUID, and the
 * VariationIdentifier values that form its attribute selection. The GUID getter is XmlTransient,
 * so the GUID is held in Java but not written to XML.
 */
package com.epages.service.api.model;

import com.epages.commons.guid.GUID;

import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.springframework.hateoas.Link;

public class VariationSummary {

    private Link link;
    private GUID guid;
    private List<VariationIdentifier> attributeSelection;

    public Link getLink() {
        return this.link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public List<VariationIdentifier> getAttributeSelection() {
        return this.attributeSelection;
    }

    public void setAttributeSelection(List<VariationIdentifier> attributeSelection) {
        this.attributeSelection = attributeSelection;
    }

    @XmlTransient
    public GUID getGuid() {
        return this.guid;
    }

    public void setGuid(GUID guid) {
        this.guid = guid;
    }


}
