/*
 * Maps one facet to XML: an attribute name, an attribute type and a list of values, in that
 * element order, while the total match count stays out of the XML. The shorter constructors
 * delegate to the full one, using the Standard attribute type when none is given and wrapping a
 * single value in a fixed-size list from Arrays.asList.
 */
package com.epages.search.api.model;

import com.epages.product.attribute.entry.CustomSearchFilterAttributeType;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType(propOrder = {"attributeName", "attributeType", "values"})
public class Facet {

	// JAXB needs a no-argument constructor to create instances when unmarshalling.
	public Facet() {
		// Do nothing.
	}
	
	public Facet(String attributeName, CustomSearchFilterAttributeType attributeType, List<FacetValue> values) {
		this.attributeName = attributeName;
		this.attributeType = attributeType;
		this.values = values;
	}
	
	// The list built from a single value is fixed-size, so adding to or removing from getValues()
	// throws UnsupportedOperationException.
	public Facet(String attributeName, CustomSearchFilterAttributeType attributeType, FacetValue value) {
		this(attributeName, attributeType, Arrays.asList(value));
	}
	
	public Facet(String attributeName, List<FacetValue> values) {
		this(attributeName, CustomSearchFilterAttributeType.Standard, values);
	}
	
	public Facet(String attributeName, FacetValue value) {
		this(attributeName, Arrays.asList(value));
	}

	@XmlElement(name = "attributeName")
	public String getAttributeName() {
		return attributeName;
	}

	@XmlElement(name = "attributeType")
	public CustomSearchFilterAttributeType getAttributeType() {
		return attributeType;
	}

	@XmlElement(name = "values")
	public List<FacetValue> getValues() {
		return values;
	}

	// Kept out of the XML output; the count is only available to Java callers through this getter
	// and its setter.
	@XmlTransient
	public long getTotalMatches() {
		return totalMatches;
	}
	
	public void setTotalMatches(long totalMatches) {
		this.totalMatches = totalMatches;
	}

	private long totalMatches; 
	private String attributeName;
	private CustomSearchFilterAttributeType attributeType;
	private List<FacetValue> values;
	
}
