/*
 * Orders facet values by name with a locale-aware Collator, so names sort by the given locale's
 * collation rules instead of by raw character codes.
 */
package com.epages.search.facets;

import com.epages.search.api.model.FacetValue;
import com.google.inject.assistedinject.Assisted;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import javax.inject.Inject;

public class FacetValueAlphabeticalComparator implements Comparator<FacetValue> {

  private final Collator collator;

  @Inject
  public FacetValueAlphabeticalComparator(@Assisted Locale locale) {
    this.collator = Collator.getInstance(locale);
  }

  @Override
  public int compare(FacetValue fv1, FacetValue fv2) {
    return collator.compare(fv1.getName(), fv2.getName());
  }
}
