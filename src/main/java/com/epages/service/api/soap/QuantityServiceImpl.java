/*
 * Builds Quantity values from an amount and a unit GUID, looking up the unit's locale-specific
 * abbreviation through UnitService; a missing amount or unit gives null.
 */
package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;
import com.epages.service.api.QuantityService;
import com.epages.service.api.model.Quantity;
import com.epages.unit.UnitService;
import com.google.common.base.Preconditions;

import java.math.BigDecimal;
import java.util.Locale;

import javax.inject.Inject;

final class QuantityServiceImpl implements QuantityService {

  private final UnitService unitService;

  @Inject
  public QuantityServiceImpl(UnitService unitService) {
    this.unitService = unitService;
  }

  @Override
  public Quantity create(BigDecimal amount, String unitGUID, Locale locale) {
    // Locale is checked before the null shortcut, so a null locale throws even when amount or unit
    // is null.
    Preconditions.checkNotNull(locale);
    if (amount == null || unitGUID == null) {
      return null;
    }
    Quantity q = new Quantity();
    q.setAmount(amount);
    q.setUnit(unitService.get(new GUID(unitGUID)).getAbbreviation(locale));
    return q;
  }

  @Override
  public Quantity create(Float amount, String unitGUID, Locale locale) {
    if (amount == null || unitGUID == null) {
      return null;
    }
    // Going through Float.toString turns 0.1f into BigDecimal 0.1 rather than the float's exact
    // binary value.
    return create(new BigDecimal(Float.toString(amount)), unitGUID, locale);
  }
}
