/*
 * Holds one product entry, with its prices and shipping restrictions, that ShopData fills through
 * Jackson field access; only the error has a setter.
 */
package de.epages.ws.product11.model;

import de.epages.ws.common.model.TAttribute;
import de.epages.ws.common.model.TError;
import de.epages.ws.common.model.TLocalizedValue;

/**
 * Stand-in for the shop system's web-service client library: a product as the product service describes it.
 */
public class TGetInfo_Return implements TError.Carrier {

    private String alias;

    private String _class;

    private TLocalizedValue[] name;

    private TLocalizedValue[] description;

    private TLocalizedValue[] text;

    private String taxClass;

    private TAttribute[] attributes;

    private String webUrl;

    private Float weight;

    private String weightUnit;

    private TAttribute[] variationAttributes;

    private String[] subProducts;

    private String superProduct;

    private Boolean isVisible;

    private TProductPrice[] productPrices;

    private TProductPrice[] depositPrices;

    private TProductPrice[] ecoParticipationPrices;

    private TProductPrice[] manufacturerPrices;

    private Float priceQuantity;

    private String orderUnit;

    private Float refAmount;

    private Float refContentAmount;

    private String refUnit;

    private TShippingMethod[] shippingMethods;

    private TError error;

    public String getAlias() {
        return alias;
    }

    public String get_class() {
        return _class;
    }

    public TLocalizedValue[] getName() {
        return name;
    }

    public TLocalizedValue[] getDescription() {
        return description;
    }

    public TLocalizedValue[] getText() {
        return text;
    }

    public String getTaxClass() {
        return taxClass;
    }

    public TAttribute[] getAttributes() {
        return attributes;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public Float getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public TAttribute[] getVariationAttributes() {
        return variationAttributes;
    }

    public String[] getSubProducts() {
        return subProducts;
    }

    public String getSuperProduct() {
        return superProduct;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public TProductPrice[] getProductPrices() {
        return productPrices;
    }

    public TProductPrice[] getDepositPrices() {
        return depositPrices;
    }

    public TProductPrice[] getEcoParticipationPrices() {
        return ecoParticipationPrices;
    }

    public TProductPrice[] getManufacturerPrices() {
        return manufacturerPrices;
    }

    public Float getPriceQuantity() {
        return priceQuantity;
    }

    public String getOrderUnit() {
        return orderUnit;
    }

    public Float getRefAmount() {
        return refAmount;
    }

    public Float getRefContentAmount() {
        return refContentAmount;
    }

    public String getRefUnit() {
        return refUnit;
    }

    public TShippingMethod[] getShippingMethods() {
        return shippingMethods;
    }

    public TError getError() {
        return error;
    }

    @Override
    public void setError(TError error) {
        this.error = error;
    }
}
