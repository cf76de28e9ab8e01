/*
 * Answers product lookups in two stages. A search-index query yields the matching product GUIDs
 * and their master GUIDs; one product SOAP call then fetches details for those GUIDs plus any
 * masters, and ProductConverter builds the API products. get, getAll and getByIds differ in the
 * search filter they build and in how they report the result size. SOAP transport failures and a
 * lone error record become DataAccessResourceFailureException; error records among several are
 * logged and dropped.
 */
package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;
import com.epages.ep6.soap.client.ClientFactory;
import com.epages.product.category.CategoryService;
import com.epages.search.api.ProductSearchRequest;
import com.epages.search.api.SearchRequest;
import com.epages.search.api.Searcher;
import com.epages.search.api.model.ProductResult;
import com.epages.search.api.model.SearchParams;
import com.epages.search.api.model.SearchResponse;
import com.epages.service.api.ProductService;
import com.epages.service.api.model.Product;
import com.epages.service.api.model.Products;
import com.epages.service.api.model.SortDirection;
import com.epages.shop.ShopRequestContext;
import com.google.common.base.Preconditions;

import de.epages.ws.product11.ProductServiceClient;
import de.epages.ws.product11.model.TGetInfo_Return;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.xml.ws.WebServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.dao.EmptyResultDataAccessException;

final class ProductServiceImpl implements ProductService {

  private static final Logger log = LoggerFactory.getLogger(ProductServiceImpl.class);

  private final CategoryService categoryService;

  private final Searcher searcher;
  private final ClientFactory factory;
  private final ProductConverter converter;
  private final AdditionalAttributes productAdditionalAttr;

  @Inject
  public ProductServiceImpl(ClientFactory factory, ProductConverter converter, Searcher searcher,
    CategoryService categoryService,
    @Named("product") AdditionalAttributes productAdditionalAttr) {
    this.factory = Preconditions.checkNotNull(factory);
    this.converter = Preconditions.checkNotNull(converter);
    this.searcher = Preconditions.checkNotNull(searcher);
    this.categoryService = Preconditions.checkNotNull(categoryService);
    // Its get() result is passed as the additional-attributes argument of getInfo.
    this.productAdditionalAttr = productAdditionalAttr;
  }

  @Override
  public Product get(ShopRequestContext reqCtx, GUID productGuid) {
    // Searches with a single product id filter, first page only.
    final SearchParams params = new SearchParamsBuilder(reqCtx).withProductIdFilter(productGuid)
      .build();
    final SearchRequest request =
      new ProductSearchRequest.Builder(reqCtx.getShopStorename(), reqCtx.getShopGuid(), params)
        .withCurrentPage(1).build();
    final SearchResponse response = searcher.search(request);

    // No hit in the index means not found, and no SOAP call is made; the expected size of 1 marks
    // a single-result lookup.
    if (response.getSize() == 0) {
      throw new EmptyResultDataAccessException("cannot find product id: " + productGuid.getValue(),
        1);
    }

    // Only the requested GUID is output. Masters found by the search are fetched too, so a
    // variation can fall back on its master's data.
    List<Product> productsFromEP6Soap =
      getProductsFromEP6Soap(reqCtx, Arrays.asList(productGuid.getValue()),
        getMasterGuids(response), params);

    if (productsFromEP6Soap.isEmpty()) {
      throw new EmptyResultDataAccessException(
        "cannot find product details: " + productGuid.getValue(), 1);
    }

    // The converter keeps only requested GUIDs, so the first element is the requested product.
    return productsFromEP6Soap.get(0);
  }

  @Override
  public Products getAll(ShopRequestContext reqCtx, Product.SortAttribute attribute,
    SortDirection direction, GUID categoryId) {
    final SearchParams params =
      new SearchParamsBuilder(reqCtx).withSortAttribute(attribute).withSortDirection(direction)
        .withCategoryId(categoryId, categoryService).build();
    final SearchRequest request =
      new ProductSearchRequest.Builder(reqCtx.getShopStorename(), reqCtx.getShopGuid(), params)
        .build();
    final SearchResponse response = searcher.search(request);
    // The current search page decides both which GUIDs are converted and which masters are fetched
    // with them.
    List<Product> productsFromEP6Soap =
      getProductsFromEP6Soap(reqCtx, getResultGuids(response), getMasterGuids(response), params);

    return buildProductsResponse(params, productsFromEP6Soap,
      fixResultSizeInCaseOfSoapErrors(response, productsFromEP6Soap));
  }

  // when all hits fit into the current page, report the number of products actually delivered
  private static int fixResultSizeInCaseOfSoapErrors(SearchResponse response,
    List<Product> productsFromEP6Soap) {
    // For example, 3 hits all on this page with only 2 delivered by SOAP report 2. Fifty hits with
    // 20 on this page report 50, even if SOAP dropped some.
    return response.getSize() == response.getProducts().size() ? productsFromEP6Soap.size()
      : response.getSize();
  }

  @Override
  public Products getByIds(ShopRequestContext reqCtx, List<GUID> productGuids) {
    // Empty input returns the shared empty result without searching.
    if (productGuids.isEmpty()) {
      return Products.EMPTY;
    }

    SearchParamsBuilder paramsBuilder = new SearchParamsBuilder(reqCtx)
      .withProductIdFilters(productGuids);
    SearchParams params = paramsBuilder.build();
    SearchRequest request = new ProductSearchRequest.Builder(reqCtx.getShopStorename(),
      reqCtx.getShopGuid(), params).build();
    // The search only serves to find masters. The requested GUIDs themselves go to SOAP even if
    // the index did not return them.
    SearchResponse response = searcher.search(request);

    List<String> productGuidsAsString = new ArrayList<String>();
    for (GUID productGuid : productGuids) {
      productGuidsAsString.add(productGuid.getValue());
    }
    List<Product> productsFromEP6Soap =
      getProductsFromEP6Soap(reqCtx, productGuidsAsString, getMasterGuids(response), params);

    // The size is the count of products actually delivered, not the search hit count.
    return buildProductsResponse(params, productsFromEP6Soap, productsFromEP6Soap.size());
  }

  private static Products buildProductsResponse(SearchParams params,
    List<Product> productsFromEP6Soap, int responseSize) {
    Products result = new Products();
    result.setProducts(productsFromEP6Soap);
    result.setSize(responseSize);
    result.setResultsPerPage(params.getResultsPerPage());
    result.setPage(params.getCurrentPage());
    return result;
  }

  private static List<String> getResultGuids(final SearchResponse response) {
    List<String> guids = new ArrayList<String>(response.getProducts().size());
    for (ProductResult res : response.getProducts()) {
      guids.add(res.getGuid().toString());
    }
    return guids;
  }

  /**
   * Collects each distinct master GUID of hits that are variations, i.e. whose main GUID differs
   * from their own; simple products and masters point to themselves and are skipped. For example,
   * hits V1 (main M), V2 (main M) and S (main S) give [M].
   */
  private static List<String> getMasterGuids(final SearchResponse response) {
    List<String> guids = new ArrayList<String>(response.getProducts().size());
    for (ProductResult res : response.getProducts()) {
      if (!res.getMainGuid().equals(res.getGuid()) &&
        !guids.contains(res.getMainGuid().getValue())) {
        guids.add(res.getMainGuid().getValue());
      }
    }
    return guids;
  }

  private List<Product> getProductsFromEP6Soap(final ShopRequestContext reqCtx,
    List<String> requestedGuids, List<String> masters, SearchParams params) {
    // Nothing requested means no SOAP call.
    if (requestedGuids.size() == 0) {
      return Collections.emptyList();
    }

    String[] allGuids = createAllGuidsArray(masters, requestedGuids);

    // The client is chosen by the shop's public id.
    final ProductServiceClient client = factory.getProductServiceClient(reqCtx.getShopPublicId());
    TGetInfo_Return[] productInfo = null;
    try {
      productInfo = client.getInfo(allGuids, productAdditionalAttr.get(),
        new String[] { params.getLang() });
    } catch (WebServiceException e) {
      throw new DataAccessResourceFailureException(
        String.format("cannot find products info (shopId: %s)", reqCtx.getShopPublicId()), e);
    }

    // Exactly one record carrying an error fails the whole request, even when only a single
    // product was asked for. With two or more records, those with errors are only logged and
    // skipped.
    if (productInfo.length == 1 && productInfo[0].getError() != null) {
      throw new DataAccessResourceFailureException(
        String.format("cannot find products info (shopId: %s)", reqCtx.getShopPublicId()));
    }

    List<TGetInfo_Return> results = new ArrayList<TGetInfo_Return>();
    for (int i = 0; i < productInfo.length; i++) {
      if (productInfo[i].getError() == null) {
        results.add(productInfo[i]);
      } else {
        log.info("Cannot find requested product on EP6: {}", productInfo[i].getError().getMessage());
      }
    }

    // Only error-free records are passed on; requestedGuids tells the converter which of them to
    // output.
    return converter.convert(results.toArray(new TGetInfo_Return[results.size()]), requestedGuids,
      reqCtx);
  }

  /**
   * Keeps requested GUIDs first, in order, and then appends masters not already present. For
   * example, requested [V1, M] with masters [M] gives [V1, M].
   */
  private static String[] createAllGuidsArray(List<String> masters, List<String> requestedGuids) {
    List<String> allGuids = new ArrayList<String>(requestedGuids.size() + masters.size());
    allGuids.addAll(requestedGuids);
    for (String guid : masters) {
      if (!allGuids.contains(guid)) {
        allGuids.add(guid);
      }
    }
    return allGuids.toArray(new String[0]);
  }
}
