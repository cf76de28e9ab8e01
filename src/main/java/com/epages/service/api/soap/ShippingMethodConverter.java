/*
 * Contract for turning a SOAP shipping-method list result into ShippingMethod objects whose names
 * are localized for a given locale.
 */
package com.epages.service.api.soap;

import com.epages.service.api.model.ShippingMethod;

import de.epages.ws.shippingmethod2.model.TGetList_Return;

import java.util.List;
import java.util.Locale;

interface ShippingMethodConverter {

	List<ShippingMethod> convert(TGetList_Return[] methods, Locale locale);

}
