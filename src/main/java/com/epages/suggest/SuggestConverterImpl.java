/*
 * Turns a search backend's suggestion response into the public suggest response, producing one
 * product suggestion per product result in the same order. For each result it copies the name,
 * builds a product link by appending the result's GUID value as a path segment to a builder from
 * the injected provider, and attaches one thumbnail image. The image URL comes from the shop base
 * URI in the request context.
 */
package com.epages.suggest;

import com.epages.search.api.model.ProductResult;
import com.epages.search.api.model.SuggestionsResponse;
import com.epages.service.api.model.Image;
import com.epages.service.api.model.ProductSuggestion;
import com.epages.shop.ShopRequestContext;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.ws.rs.core.UriBuilder;

import org.springframework.hateoas.Link;

class SuggestConverterImpl implements SuggestConverter {

    /**
     * Provider bound under the name productResourceUrl; getSuggestion asks it for a builder once
     * per suggestion and appends that product's GUID to it.
     */
    private final Provider<UriBuilder> uriBuilderProvider;

    @Inject
    public SuggestConverterImpl(@Named("productResourceUrl") Provider<UriBuilder> uriBuilderProvider) {
        this.uriBuilderProvider = uriBuilderProvider;
    }

    @Override
    public SuggestResponse convert(ShopRequestContext context, SuggestionsResponse response) {
        SuggestResponse publicResponse = new SuggestResponse();

        List<ProductSuggestion> suggestions = new ArrayList<>();
        // An empty product list yields a response whose product list is empty rather than absent.
        for (ProductResult result : response.getProducts()) {
            suggestions.add(getSuggestion(context, result));
        }
        publicResponse.setProducts(suggestions);

        return publicResponse;
    }

    private ProductSuggestion getSuggestion(ShopRequestContext context, ProductResult result) {
        ProductSuggestion suggestion = new ProductSuggestion();
        suggestion.setName(result.getName());

        //set link
        URI productUri = uriBuilderProvider.get().path(result.getGuid().getValue()).build();
        // The href is the built URI as a string and the relation is product; for example, a
        // builder ending in /products and a GUID value abc give /products/abc.
        suggestion.setLink(new Link(productUri.toString(), "product"));

        //set image
        Image image = new Image();
        image.setClassifier(Image.Classifier.Thumbnail);
        // Plain string concatenation, so no slash is inserted: the base URI or the image path must
        // supply the separator itself.
        image.setUrl(context.getShopBaseUri() + result.getImagePath());
        // Each suggestion carries exactly one image, the thumbnail.
        suggestion.setImages(Arrays.asList(image));

        return suggestion;
    }

}
