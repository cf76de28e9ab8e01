package com.epages.metadata;

import com.epages.commons.guid.GUID;

import java.util.HashMap;
import java.util.Map;

/**
 * An object of the shop system: its ids, its parent, the site it belongs to, its alias and its
 * attribute values.
 */
public abstract class Ep6Object {

    private final int objectId;
    private final GUID guid;
    private int parentId;
    private int siteId;
    private String alias;
    private final Map<Object, Object> attributes = new HashMap<>();

    protected Ep6Object(int objectId, GUID guid) {
        this.objectId = objectId;
        this.guid = guid;
    }

    protected Ep6Object(int objectId, GUID guid, int parentId) {
        this(objectId, guid);
        this.parentId = parentId;
    }

    public int getObjectId() {
        return objectId;
    }

    public GUID getGuid() {
        return guid;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * @return the value stored under key, or null
     */
    public <T> T getAttribute(Class<T> type, Object key) {
        return type.cast(attributes.get(key));
    }

    public void setAttribute(Object key, Object value) {
        attributes.put(key, value);
    }
}
