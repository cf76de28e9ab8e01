/*
 * Category data bound to XML through JAXB, with element order fixed by the propOrder list.
 * Internal values (the GUID and the CategoryInfo parent and subcategory entries) sit beside the
 * Link values that are actually marshalled. The Info fields are XmlTransient and stay in Java
 * only, while the parent and subcategory links are written through the Link JAXB adapters.
 */
package com.epages.service.api.model;

import com.epages.commons.guid.GUID;
import com.epages.ws.rs.core.LinkJaxbAdapter;
import com.epages.ws.rs.core.LinkListJaxbAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Link;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlType(propOrder={"categoryId", "name", "pageTitle", "description", "specialOffer", "images", "parent", "subCategories"})
public class Category {
	private GUID guid;
	private String name;
	private String pageTitle;
	private String description;
	private Boolean isSpecialOffer;
	private List<Image> images;
	private CategoryInfo parentInfo;
	private Link parent;
	private List<CategoryInfo> subCategoriesInfo;
	private List<Link> subCategories;
	
	// XmlTransient and not named as a bean getter, so callers get the raw GUID without JAXB
	// emitting a second categoryId element.
	@XmlTransient
	public GUID guid() {
		return guid;
	}
	
	// Writes the GUID as the categoryId element using its toString form; if no GUID has been set,
	// this throws NullPointerException.
	@XmlElement(name="categoryId")
	public String getGuidAsString() {
		return guid.toString();
	}
	
	@XmlElement(name="categoryId")
	public void setGuid(GUID guid) {
		this.guid = guid;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean isSpecialOffer() {
		return isSpecialOffer;
	}

	public void setSpecialOffer(Boolean isSpecialOffer) {
		this.isSpecialOffer = isSpecialOffer;
	}
	
	public List<Image> getImages(){
		return images;
	}
	
	public void setImages(List<Image> images){
		this.images = images;
	}

	@XmlJavaTypeAdapter(LinkJaxbAdapter.class)
	public Link getParent() {
		return parent;
	}

	public void setParent(Link parent) {
		this.parent = parent;
	}
	
	// Kept only in Java for building the parent Link; the Link, not this info, is what goes into
	// the XML.
	@XmlTransient
	public CategoryInfo getParentInfo() {
		return parentInfo;
	}
	
	public void setParentInfo(CategoryInfo parentInfo) {
		this.parentInfo = parentInfo;
	}

	@XmlJavaTypeAdapter(LinkListJaxbAdapter.class)
	public List<Link> getSubCategories() {
		return subCategories;
	}

	public void setSubCategories(List<Link> subCategories) {
		this.subCategories = subCategories;
	}
	
	@XmlTransient
	public List<CategoryInfo> getSubCategoriesInfo() {
		return subCategoriesInfo;
	}
	
	// Creates the list on the first add, so getSubCategoriesInfo returns null until then;
	// duplicates and null entries are appended as given.
	public void addSubCategoryInfo(CategoryInfo categoryInfo) {
		if (subCategoriesInfo == null) {
			subCategoriesInfo = new ArrayList<>();
		}
		subCategoriesInfo.add(categoryInfo);
	}
	
}
