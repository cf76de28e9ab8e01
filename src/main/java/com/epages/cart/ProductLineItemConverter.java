/*
 * Maps one product line item from a basket SOAP response into the API LineItem model. Name, SKU,
 * alias (used as line item id) and product GUID are copied across, and both prices go through the
 * injected price converter along with the enclosing container.
 */
package com.epages.cart;

import com.epages.commons.guid.GUID;
import com.epages.service.api.model.LineItem;
import com.epages.service.api.model.Quantity;

import de.epages.ws.basket.model.TLineItemContainerOut;
import de.epages.ws.basket.model.TProductLineItemOut;

import java.math.BigDecimal;

import javax.inject.Inject;

class ProductLineItemConverter {

    private final LineItemContainerPriceConverter priceConverter;

    @Inject
    public ProductLineItemConverter(LineItemContainerPriceConverter priceConverter) {
        this.priceConverter = priceConverter;
    }

    public LineItem convert(TLineItemContainerOut tLineItemContainerOut, TProductLineItemOut soapProductLineItem) {
        final LineItem item = new LineItem();

        item.setName(soapProductLineItem.getName());
        item.setSku(soapProductLineItem.getSKU());

        final Quantity quantity = new Quantity();
        // Float.toString keeps the float's shortest decimal form, so 0.1f becomes 0.1 rather than
        // the long binary expansion that widening to double would give.
        quantity.setAmount(new BigDecimal(Float.toString(soapProductLineItem.getQuantity())));

        item.setQuantity(quantity);
        item.setLineItemId(soapProductLineItem.getAlias());
        item.setLineItemPrice(priceConverter.convert(tLineItemContainerOut, soapProductLineItem.getLineItemPrice()));
        item.setSingleItemPrice(priceConverter.convert(tLineItemContainerOut, soapProductLineItem.getBasePrice()));

        item.setProductId(new GUID(soapProductLineItem.getProduct()));

        return item;
    }

}
