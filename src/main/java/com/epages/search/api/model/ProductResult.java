/*
 * Maps a single product hit to an XML product element, with its child elements in a fixed order.
 * Some Java names differ from the XML names: the object id is written as "filter" and the image
 * path as "image". The type is a constant rather than a field. Both GUIDs are marked transient, so
 * they are available to Java callers but never written to the XML.
 */
package com.epages.search.api.model;

import com.epages.commons.guid.GUID;

import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "product")
@XmlType(propOrder = {"name", "type", "imagePath", "objectId", "alias", "path", "preselectedAttributes"})
public class ProductResult {

	private static final String TYPE = "product";

	// The id is written under the element name "filter", not "objectId", so XML consumers must
	// read it by that name.
	@XmlElement(name = "filter")
	public int getObjectId() {
		return objectId;
	}

	public void setObjectId(final int objectId) {
		this.objectId = objectId;
	}

	public String getName() {
		return name;
	}

    public void setName(final String name) {
        this.name = name;
    }

    @XmlElement(name = "image")
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(final String imagePath) {
		this.imagePath = imagePath;
    }

	// Has no setter and always returns "product", so every result is marked with the same type.
	@XmlElement
	public String getType() {
		return TYPE;
	}

	public void setAlias(final String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}

	public String getPath() {
		return path;
	}

	public void setPath(final String path) {
		this.path = path;
	}

	// Transient, so the GUID is available in Java but not written to the XML.
	@XmlTransient
	public GUID getGuid() {
		return guid;
	}

	public void setGuid(final GUID guid) {
		this.guid = guid;
	}
	
	@XmlTransient
	public GUID getMainGuid() {
		return mainGuid;
	}

	public void setMainGuid(final GUID mainGuid) {
		this.mainGuid = mainGuid;
	}
	
	public Map<String, String> getPreselectedAttributes() {
		return preselectedAttributes;
	}

	public void setPreselectedAttributes(
			Map<String, String> preselectedAttributes) {
		this.preselectedAttributes = preselectedAttributes;
	}

	private int objectId;
	private String name;
	private String imagePath;
	private String alias;
	private String path;
	private GUID guid;
	private GUID mainGuid;
	private Map<String, String> preselectedAttributes;
}
