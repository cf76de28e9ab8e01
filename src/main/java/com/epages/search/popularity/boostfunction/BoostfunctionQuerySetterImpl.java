/*
 * Builds a Solr boost function from per-field popularity weights and field statistics.
 * setBoostFunctionQuery collects one term for each weighted field: a reciprocal curve scaled by
 * the field maximum for sales and clicks, a linear mapping between minimum and maximum for the
 * rating, and a fixed bonus for the boolean fields. Each term is multiplied by weight/10. The
 * terms and a constant 1 are summed into the boost parameter; without weights or terms the query
 * comes back unchanged.
 */
package com.epages.search.popularity.boostfunction;

import com.epages.search.popularity.PopularitySearchRequest;
import com.epages.search.popularity.SolrFieldNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.FieldStatsInfo;

/**
 * Is filling SOLR queries with an popularity boostfunction
 */
public class BoostfunctionQuerySetterImpl implements BoostfunctionQuerySetter {

    /**
     * Turns integer weights into factors; for example, weight 5 becomes 0.5.
     */
    private static final double DENOMINATOR = 10.0;

    @Override
    public SolrQuery setBoostFunctionQuery(SolrQuery query, PopularitySearchRequest request,
            Map<String, FieldStatsInfo> fieldInfo) {
        Map<String, Integer> weighting = request.getPopularitySearchWeights();
        if (weighting == null) {
            return query;
        }
        List<String> boostParameter = new ArrayList<String>();

        addReciprocalBoostString(boostParameter, weighting, SolrFieldNames.AVERAGE_NUMBER_OF_SALES.get(), fieldInfo);
        addReciprocalBoostString(boostParameter, weighting, SolrFieldNames.AVERAGE_CLICK_COUNT.get(), fieldInfo);
        addLinearInterpolationString(boostParameter, weighting, SolrFieldNames.BAYESIAN_RATING.get(), fieldInfo);
        // IS_NEW comes from the index's own field names; boolean terms need no statistics.
        addIfString(boostParameter, weighting, com.epages.index.entities.SolrFieldNames.IS_NEW.get());
        addIfString(boostParameter, weighting, SolrFieldNames.HAS_STOCK.get());
        addIfString(boostParameter, weighting, SolrFieldNames.IS_PROMOTIONAL_PRODUCT.get());

        if (!boostParameter.isEmpty()) {
            // With non-negative weights every term is at least 0, so the sum never falls below
            // this neutral 1.
            boostParameter.add("1"); // additive constant

            query.set("boost", "sum(" + StringUtils.join(boostParameter, ",") + ")");

        }
        return query;
    }

    private void addReciprocalBoostString(List<String> boostParameter, Map<String, Integer> weighting, String fieldName,
            Map<String, FieldStatsInfo> fieldInfo) {

        if (weighting.containsKey(fieldName) && fieldInfo.containsKey(fieldName)) {
            // The statistics maximum arrives as Object and must be a Double here; a zero maximum
            // would make 1/maximum infinite, so the field is skipped.
            double maximum = (Double) fieldInfo.get(fieldName).getMax();
            if (maximum == 0) {
                return;
            }
            String reciprocial = getReciprocalString(1.5, maximum, fieldName);
            String param = getProductString(reciprocial, weighting.get(fieldName) / DENOMINATOR);
            boostParameter.add(param);
        }
    }

    private void addLinearInterpolationString(List<String> boostParameter, Map<String, Integer> weighting,
            String fieldName, Map<String, FieldStatsInfo> fieldInfo) {

        if (weighting.containsKey(fieldName) && fieldInfo.containsKey(fieldName)) {
            double minimum = (Double) fieldInfo.get(fieldName).getMin();
            double maximum = (Double) fieldInfo.get(fieldName).getMax();
            // Skips equal bounds, which would divide by zero, and NaN bounds, since any comparison
            // with NaN is false.
            if (!(minimum < maximum)) {
                return;
            }
            // For example, ratings from 1 to 5 give m = 0.25 and c = -0.25, so 1 maps to 0 and 5
            // maps to 1.
            double m = 1 / (maximum - minimum);
            double c = -m * minimum;
            String linear = getLinearString(fieldName, m, c);
            String param = getProductString(linear, weighting.get(fieldName) / DENOMINATOR);
            boostParameter.add(param);
        }
    }

    private void addIfString(List<String> boostParameter, Map<String, Integer> weighting, String fieldName) {

        if (weighting.containsKey(fieldName)) {
            boostParameter.add(getIfString(fieldName, weighting.get(fieldName) / DENOMINATOR));
        }
    }

    /**
     * With curvatureDegree 1.5, a = -0.75 and b = 0.5; Solr's recip(x,m,a,b) is a/(m*x+b), so x =
     * 0 gives -1.5 + 1.5 = 0 and x = maximum gives -0.5 + 1.5 = 1, a concave rise from 0 to 1.
     */
    private String getReciprocalString(double curvatureDegree, double maximum, String field) {

        double a = -curvatureDegree * curvatureDegree + curvatureDegree;
        double b = curvatureDegree - 1;
        double m = 1 / maximum;
        return "sum(recip(" + field + "," + m + "," + a + "," + b + ")," + curvatureDegree + ")";
    }

    private String getLinearString(String field, double m, double c) {
        return "linear(" + field + "," + m + "," + c + ")";
    }

    private String getProductString(String field, double userWeight) {
        return "product(" + field + "," + userWeight + ")";
    }

    /**
     * Contributes the weight when the field is true and 0 otherwise.
     */
    private String getIfString(String field, double userWeight) {
        return "if(" + field + "," + userWeight + ",0)";
    }

}
