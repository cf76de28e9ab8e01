/*
 * Derives a slider's minimum and maximum for a numeric field from a Solr response. It reads the
 * single first facet value of the field and of its inverted field, as requested by
 * SolrFacetedQueryUtils.setInvertedFacetField, and passes both to the RangeRounder.
 */
package com.epages.search.solr.facets;

import com.epages.index.entities.SolrFieldNames;
import com.epages.search.RangeRounder;
import com.epages.search.api.model.DoubleRange;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.apache.solr.client.solrj.response.FacetField.Count;
import org.apache.solr.client.solrj.response.QueryResponse;

/**
 * Builds the slider range.
 *
 */
class SliderRangeBuilder {
	
	private final RangeRounder rounder;
	
	@Inject
	public SliderRangeBuilder(RangeRounder rounder) {
		this.rounder = rounder;
	}

	public DoubleRange get(QueryResponse response, String fieldName) {
		// The field's facet is sorted by index with a limit of one, so its first value is the
		// lowest.
		List<Count> counts = FacetCountsGetter.getFacetCounts(response, fieldName);
		String min = getCounts(counts);
		if (min == null)
			return DoubleRange.EMPTY;
		List<Count> invCounts = FacetCountsGetter.getFacetCounts(response, SolrFieldNames.getInvertedField(fieldName));
		String max = getCounts(invCounts);
		double minDouble = Double.parseDouble(min);
		// The inverted field's first value is negated to give the maximum; e.g. first values "5"
		// and "-40" give 5..40. A missing value, or a minimum equal to the maximum, yields an
		// empty range.
		if (max == null || (minDouble == -Double.parseDouble(max)))
			return DoubleRange.EMPTY;
		return rounder.getRounded(minDouble, -Double.parseDouble(max));
	}

	@Nullable
	private static String getCounts(List<Count> counts) {
		// An empty list, meaning the field has no values, yields null.
		return counts.isEmpty() ? null : counts.get(0).getName();
	}
}
