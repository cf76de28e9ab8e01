/*
 * Reads a master product from the shop's product SOAP client and rejects it when the service
 * reports an error or it is not visible. It then cuts the master's subproduct GUIDs down to the
 * requested page and fetches those in a second call. Both calls go through getInfo, which asks for
 * the same additional attributes and the context language and turns web service failures into
 * DataAccessResourceFailureException. Variations whose info carries an error are dropped, so items
 * can be shorter than the page.
 */
package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;
import com.epages.ep6.soap.client.ClientFactory;
import com.epages.service.api.VariationService;
import com.epages.service.api.model.VariationSummary;
import com.epages.service.api.model.Variations;
import com.epages.shop.ShopRequestContext;

import de.epages.ws.product11.ProductServiceClient;
import de.epages.ws.product11.model.TGetInfo_Return;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.xml.ws.WebServiceException;

import org.springframework.core.convert.converter.Converter;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.dao.EmptyResultDataAccessException;

/**
 * The variations of a master product, one page of them, read from the product web service.
 */
final class VariationServiceImpl implements VariationService {

	private final ClientFactory factory;
	private final AdditionalAttributes productAdditionalAttr;
	private final Converter<TGetInfo_Return, VariationSummary> summaryConverter;

	@Inject
	public VariationServiceImpl(ClientFactory factory, @Named("product") AdditionalAttributes productAdditionalAttr,
			Converter<TGetInfo_Return, VariationSummary> summaryConverter) {
		this.factory = factory;
		this.productAdditionalAttr = productAdditionalAttr;
		this.summaryConverter = summaryConverter;
	}

	@Override
	public Variations getVariations(ShopRequestContext ctx, GUID productId) {
		ProductServiceClient client = factory.getProductServiceClient(ctx.getShopPublicId());
		// Only one GUID is asked for, so the first entry of the answer is the master.
		TGetInfo_Return master = getInfo(client, ctx, productId.getValue())[0];
		// Boolean.TRUE.equals treats a null visibility as hidden; an error and a hidden product
		// both give the same not-found exception.
		if (master.getError() != null || !Boolean.TRUE.equals(master.getIsVisible())) {
			throw new EmptyResultDataAccessException("cannot find product id: " + productId.getValue(), 1);
		}
		// A master without subproducts counts as having zero variations rather than failing.
		String[] all = master.getSubProducts() == null ? new String[0] : master.getSubProducts();
		// Pages are 1-based: page 2 with 10 results per page holds variations 11 to 20.
		int from = Math.min((Math.max(ctx.getPage(), 1) - 1) * ctx.getResultsPerPage(), all.length);
		// Both ends of the slice are capped at the count: with 12 variations at 10 per page, page
		// 2 copies indexes 10 and 11, while page 5 gives (5-1)*10=40, capped to 12, which is an
		// empty slice; page 0 or below counts as page 1.
		String[] page = Arrays.copyOfRange(all, from, Math.min(from + ctx.getResultsPerPage(), all.length));

		List<VariationSummary> items = new ArrayList<>();
		// An empty page skips the second request to the service.
		if (page.length != 0) {
			for (TGetInfo_Return variation : getInfo(client, ctx, page)) {
				// Variations with an error are left out of items, but size still counts them.
				if (variation.getError() == null) {
					items.add(summaryConverter.convert(variation));
				}
			}
		}
		Variations variations = new Variations();
		variations.setItems(items);
		// size is the count of all subproducts, not the number of items on this page.
		variations.setSize(all.length);
		// The page is reported after the same clamping, so a request for page 0 comes back as page
		// 1.
		variations.setPage(Math.max(ctx.getPage(), 1));
		variations.setResultsPerPage(ctx.getResultsPerPage());
		return variations;
	}

	private TGetInfo_Return[] getInfo(ProductServiceClient client, ShopRequestContext ctx, String... guids) {
		try {
			// Each call asks for the bound product attributes and only the context's language.
			return client.getInfo(guids, productAdditionalAttr.get(), new String[] { ctx.getLanguage() });
		} catch (WebServiceException e) {
			// Only WebServiceException is translated, and the message names the shop, not the
			// GUIDs asked for.
			throw new DataAccessResourceFailureException(
					String.format("cannot find products info (shopId: %s)", ctx.getShopPublicId()), e);
		}
	}
}
