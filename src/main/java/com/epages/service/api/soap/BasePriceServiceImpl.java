/*
 * Builds a BasePrice from a product price and two amounts that share one unit: a reference
 * quantity and a content quantity, both created by the injected QuantityService, plus a reference
 * price scaled from the product price. The Float overload turns its amounts into BigDecimal
 * through their decimal string form and delegates to the BigDecimal overload, which does the
 * quantity creation and the price scaling. Both overloads return null when the price, either
 * amount or the unit GUID is missing.
 */
package com.epages.service.api.soap;

import com.epages.service.api.BasePriceService;
import com.epages.service.api.QuantityService;
import com.epages.service.api.model.BasePrice;
import com.epages.service.api.model.Price;
import com.google.common.base.Preconditions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implementation of {@link BasePriceService}.
 */
@SuppressWarnings("PMD.GodClass")
final class BasePriceServiceImpl implements BasePriceService {
	/**
	 * Creates both the reference and the content quantity, each with the same unit GUID and
	 * locale.
	 */
	private final QuantityService qtyService;

	@Inject
	public BasePriceServiceImpl(final QuantityService qtyService) {
		this.qtyService = qtyService;
	}

	public BasePrice create(final BigDecimal refAmount, final BigDecimal refContentAmount, final String refUnitGUID, final Price price, final Locale locale) {
		// The locale is checked first, so a null locale throws NullPointerException even when
		// other arguments are also null.
		Preconditions.checkNotNull(locale);
		if ((price == null) || (refAmount == null) || (refContentAmount == null) || (refUnitGUID == null)) {
			return null;
		}

		BasePrice basePrice = new BasePrice();
		basePrice.setRefQuantity(qtyService.create(refAmount, refUnitGUID, locale));
		basePrice.setRefPrice(getRefPrice(price, locale, refAmount, refContentAmount));
		basePrice.setQuantity(qtyService.create(refContentAmount, refUnitGUID, locale));
		return basePrice;
	}

	@Override
	public BasePrice create(final Float refAmount, final Float refContentAmount, final String refUnitGUID, final Price price, final Locale locale) {
		// This check runs before the unboxing in getBigDecimal, and a missing value returns null
		// before any locale check, so a null locale is only rejected once the delegate runs.
		if ((price == null) || (refAmount == null) || (refContentAmount == null) || (refUnitGUID == null)) {
			return null;
		}
		return create(getBigDecimal(refAmount), getBigDecimal(refContentAmount), refUnitGUID, price, locale);
	}

	private BigDecimal getBigDecimal(final Float refAmount) {
		// Going through Float.toString keeps the short decimal form, so 0.1f becomes 0.1 rather
		// than the float's exact binary value 0.100000001490116...
		return new BigDecimal(Float.toString(refAmount.floatValue()));
	}

	private Price getRefPrice(final Price price, final Locale locale, final BigDecimal refAmountBD, final BigDecimal refContentAmountBD) {
		Price referencePrice = new Price();
		referencePrice.setAmount(calculateBaseAmount(price.getAmount(), refAmountBD, refContentAmountBD));
		// Currency and tax type come from the source price, but the locale is the caller's, not
		// the price's.
		referencePrice.setCurrency(price.getCurrency());
		referencePrice.setLocale(locale);
		referencePrice.setTaxType(price.getTaxType());
		return referencePrice;
	}

	private BigDecimal calculateBaseAmount(final BigDecimal amount, final BigDecimal refAmountBD, final BigDecimal refContentAmountBD) {
		// Reference price = amount × refAmount ÷ refContentAmount, rounded half-up to 2 decimals,
		// e.g. 3.99 × 100 ÷ 250 = 1.596 → 1.60. A zero refContentAmount throws
		// ArithmeticException.
		return amount.multiply(refAmountBD).divide(refContentAmountBD, 2, RoundingMode.HALF_UP);
	}
}
