/*
 * Holds one catalog entry that ShopData fills through Jackson field access; only the error has a
 * setter.
 */
package de.epages.ws.catalog8.model;

import de.epages.ws.common.model.TAttribute;
import de.epages.ws.common.model.TError;
import de.epages.ws.common.model.TLocalizedValue;

/**
 * Stand-in for the shop system's web-service client library: a catalog (category) as the catalog service describes it.
 */
public class TGetInfo_Return implements TError.Carrier {

    private String path;

    private String alias;

    private TLocalizedValue[] name;

    private Boolean isVisible;

    private String[] subCatalogs;

    private String parentCatalog;

    private TAttribute[] attributes;

    private String webUrl;

    private TError error;

    public String getPath() {
        return path;
    }

    public String getAlias() {
        return alias;
    }

    public TLocalizedValue[] getName() {
        return name;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public String[] getSubCatalogs() {
        return subCatalogs;
    }

    public String getParentCatalog() {
        return parentCatalog;
    }

    public TAttribute[] getAttributes() {
        return attributes;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public TError getError() {
        return error;
    }

    @Override
    public void setError(TError error) {
        this.error = error;
    }
}
