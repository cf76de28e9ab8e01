/*
 * Writes a product's popularity values into a Solr input document at index time. append reads the
 * ProductPopularity stored on the product under the "Popularity" key and adds sales, stock and
 * promotion values gathered from the product and its sub-products. It hands each value, with its
 * field name, to the injected value appender. The average click count combines the click count
 * service's sum for the product GUID with the popularity creation date.
 */
package com.epages.search.popularity;

import com.epages.index.appender.DocumentAppender;
import com.epages.index.appender.DocumentValueAppender;
import com.epages.product.IProduct;
import com.epages.product.SubProduct;
import com.epages.product.category.Category;
import com.epages.search.popularity.clickcount.ClickCountService;
import com.google.inject.name.Named;

import javax.inject.Inject;

import org.apache.solr.common.SolrInputDocument;

public class PopularityAppender implements DocumentAppender {

    private static final String POPULARITY_KEY = "Popularity";
    private final DocumentValueAppender appender;
    private ClickCountService clickCountService;

    @Inject
    public PopularityAppender(@Named("single") DocumentValueAppender appender, ClickCountService clickCountService) {
        this.appender = appender;
        this.clickCountService = clickCountService;
    }

    @Override
    public void append(SolrInputDocument doc, IProduct product) {
        // The parent's popularity is fetched once; the rating and creation date come only from the
        // parent, never from sub-products.
        ProductPopularity pp = getProductPopularity(product);
        appender.append(SolrFieldNames.AVERAGE_NUMBER_OF_SALES.get(), getAverageNumberOfSalesSum(product), doc);
        appender.append(SolrFieldNames.HAS_STOCK.get(), getHasStock(product), doc);
        appender.append(SolrFieldNames.IS_PROMOTIONAL_PRODUCT.get(), getIsPromotionalProduct(product), doc);
        appender.append(SolrFieldNames.BAYESIAN_RATING.get(), pp.getBayesianRating(), doc);
        appender.append(SolrFieldNames.AVERAGE_CLICK_COUNT.get(),
                        PopularityAverage.calculate(clickCountService.getClickCountSum(product.getGuid()), pp.getCreationDate()),
                        doc);
    }

    private ProductPopularity getProductPopularity(IProduct product) {
        Object popularityObject = product.getProductRelatedEntity(POPULARITY_KEY);
        if (popularityObject instanceof ProductPopularity) {
            return (ProductPopularity)popularityObject;
        }
        // Any other object, including null (instanceof is false for null), yields a default-built
        // popularity, so callers never get null.
        return new ProductPopularity.Builder().build();
    }

    /**
     * Adds every sub-product's average sales to the parent's own; for example, sub-products with
     * 2.0 and 3.0 and a parent with 1.0 give 6.0.
     */
    private double getAverageNumberOfSalesSum(IProduct product) {
        double totalNumberOfSales = 0.0;

        for (SubProduct subProduct : product.getSubProducts()) {
            totalNumberOfSales += getProductPopularity(subProduct).getAverageNumberOfSales();
        }
        totalNumberOfSales += getProductPopularity(product).getAverageNumberOfSales();
        return totalNumberOfSales;
    }

    /**
     * Returns true at the first sub-product in stock; the parent's own flag decides only when none
     * is.
     */
    private boolean getHasStock(IProduct product) {

        for (SubProduct subProduct : product.getSubProducts()) {
            if(getProductPopularity(subProduct).isInStock()) {
                return true;
            }
        }
        return getProductPopularity(product).isInStock();
    }

    /**
     * True if any category of any sub-product, or of the product itself, is a special offer; a
     * product with no categories anywhere gives false.
     */
    private boolean getIsPromotionalProduct(IProduct product) {
        for (SubProduct subProduct : product.getSubProducts()) {
            for (Category category : subProduct.getCategories()) {
                if(category.isSpecialOffer()) {
                    return true;
                }
            }
        }
        for (Category category : product.getCategories()) {
            if(category.isSpecialOffer()) {
                return true;
            }
        }
        return false;
    }
}
