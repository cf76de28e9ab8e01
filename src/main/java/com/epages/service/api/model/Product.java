/*
 * Holds one catalog product's data and maps it to XML through JAXB property access, so each getter
 * with its setter is one XML element. Getters marked XmlTransient keep shipping method names, tax
 * class, variation ids, attribute selection, product type, slideshow flag and master out of the
 * XML while still holding them for code. There is no logic beyond storage: setters keep the
 * reference they are given, and two link lists are built lazily by their add methods.
 */
package com.epages.service.api.model;

import com.epages.commons.guid.GUID;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.springframework.hateoas.Link;

/**
 * With PROPERTY access JAXB works through the accessors, which is why exclusions are placed on
 * getters below rather than on fields.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.PROPERTY)
public class Product {

    /**
     * Constant names are lower-case, and valueOf is case-sensitive, so "Name" does not resolve.
     */
    public enum SortAttribute {
        name, price
    }

    /**
     * Constants are mixed case, so valueOf needs the exact spelling such as "OnStock".
     */
    public enum Availability {
        OnStock, WarnStock, OutStock
    }

    private GUID productId;
    private String name;
    private String shortDescription;
    private String description;
    private List<Image> images;
    private PriceInfo priceInfo;
    /**
     * Boxed so that "not set" (null) is distinct from false, unlike useSlideshow.
     */
    private Boolean forSale;
    private Boolean specialOffer;

    private Quantity deliveryWeight;
    /**
     * These are Spring HATEOAS links, unlike the javax.ws.rs Link used by Category.
     */
    private List<Link> shippingMethodsRestrictedTo;
    /**
     * Plain names, kept next to the link list but hidden from XML by the transient getter.
     */
    private List<String> shippingMethods;
    private String taxClass;

    private String availabilityText;
    private Availability availability;

    private GUID productType;

    private List<GUID> variationIds;
    
    private List<Link> links;

	/**
	 * A primitive that defaults to false, whereas forSale and specialOffer are Boolean and stay
	 * null when unset.
	 */
	private boolean useSlideshow;

	private GUID master;
	
	/**
	 * A Multimap allows several selected values per attribute key. It is transient, so it never
	 * appears in XML.
	 */
	private Multimap<String,String> attributeSelection;

    public GUID getProductId() {
        return this.productId;
    }

    public void setProductId(GUID productId) {
        this.productId = productId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public void setShortDescription(String description) {
        this.shortDescription = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Image> getImages() {
        return this.images;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the product.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    public PriceInfo getPriceInfo() {
        return this.priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public Quantity getDeliveryWeight() {
        return this.deliveryWeight;
    }

    public void setDeliveryWeight(Quantity deliveryWeight) {
        this.deliveryWeight = deliveryWeight;
    }

    public List<Link> getShippingMethodsRestrictedTo() {
        return this.shippingMethodsRestrictedTo;
    }

    public void setShippingMethodsRestrictedTo(List<Link> shippingMethodsRestrictedTo) {
        this.shippingMethodsRestrictedTo = shippingMethodsRestrictedTo;
    }

    /**
     * The list is created on the first add when no list was set, so the getter returns null until
     * then.
     */
    public void addShippingMethodRestrictedTo(Link shippingMethodLink) {
        // Without this check the first add would throw NullPointerException when no list was set.
        if (this.shippingMethodsRestrictedTo == null) {
            this.shippingMethodsRestrictedTo = new ArrayList<>();
        }
        this.shippingMethodsRestrictedTo.add(shippingMethodLink);
    }

    /**
     * The setter still works, so code can read these names even though XML output omits them.
     */
    @XmlTransient
    public List<String> getShippingMethods() {
        return this.shippingMethods;
    }

    public void setShippingMethods(List<String> shippingMethods) {
        this.shippingMethods = shippingMethods;
    }

    @XmlTransient
    public String getTaxClass() {
        return this.taxClass;
    }

    public void setTaxClass(String taxClass) {
        this.taxClass = taxClass;
    }

    public String getAvailabilityText() {
        return this.availabilityText;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }

    public Availability getAvailability() {
        return this.availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    /**
     * May return null. Unboxing the result into a boolean then throws NullPointerException.
     */
    public Boolean isForSale() {
        return this.forSale;
    }

    public void setForSale(Boolean forSale) {
        this.forSale = forSale;
    }

    /**
     * Same null rule as isForSale: unboxing an unset value throws.
     */
    public Boolean isSpecialOffer() {
        return this.specialOffer;
    }

    public void setSpecialOffer(Boolean specialOffer) {
        this.specialOffer = specialOffer;
    }

    @XmlTransient
    public List<GUID> getVariationIds() {
        return this.variationIds;
    }

    public void setVariationIds(List<GUID> variationIds) {
        this.variationIds = variationIds;
    }

	/**
	 * Returns the internal list, not a copy, so adding to it changes the product; there is no
	 * setter, leaving addLink as the only way to create it.
	 */
	public List<Link> getLinks() {
		return this.links;
	}
	
	/**
	 * The list is created lazily like the shipping restrictions, so getLinks returns null before
	 * the first addLink.
	 */
	public void addLink(Link link){
		// Checked on every call, so repeated adds go to one list and a link added twice appears
		// twice.
		if (this.links == null){
			this.links = new ArrayList<>();
		}
		this.links.add(link);
	}

	/**
	 * The multimap is kept by reference, so the caller and the product share it.
	 */
	public void setAttributeSelection(Multimap<String, String> attributeSelection) {
		this.attributeSelection = attributeSelection;
	}

	@XmlTransient
    public Multimap<String, String> getAttributeSelection() {
    	return attributeSelection;
    }

    @XmlTransient
	public GUID getProductType() {
		return this.productType;
	}

	public void setProductType(GUID productType) {
		this.productType = productType;
	}

	@XmlTransient
	public boolean isUseSlideshow() {
		return this.useSlideshow;
	}

	public void setUseSlideshow(boolean useSlideshow) {
		this.useSlideshow = useSlideshow;
	}

	@XmlTransient
	public GUID getMaster() {
		return this.master;
	}

	public void setMaster(GUID master) {
		this.master = master;
	}
}
