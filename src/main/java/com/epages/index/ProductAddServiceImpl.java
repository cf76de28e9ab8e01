/*
 * Reads a shop's products from a datasource and writes them to a Solr document stream, either
 * every product or only those whose resource IDs were given. Each run first stores the shop and
 * its category map. It then reads products one at a time through the main reader and lets the
 * selector decide which ones to keep. Kept products get their attributes mapped, are split where
 * the splitter allows, and are buffered. The stream is flushed at the end, and the attribute
 * mapper is saved.
 */
package com.epages.index;

import com.epages.commons.guid.GUID;
import com.epages.dao.DAOFactory;
import com.epages.dao.ProductReaderPreparedStatementSetter;
import com.epages.index.entities.Index;
import com.epages.index.entities.IndexItem;
import com.epages.metadata.IEP6Object;
import com.epages.metadata.MetadataDAO;
import com.epages.product.IProduct;
import com.epages.product.Product;
import com.epages.product.attribute.AttributeMapper;
import com.epages.product.attribute.AttributeService;
import com.epages.product.category.CategoryInfoMap;
import com.epages.product.category.CategoryService;
import com.epages.product.category.ShopCategoryReader;
import com.epages.product.reader.MainProductReader;
import com.epages.product.splitter.ProductSplitter;
import com.epages.shop.Shop;
import com.epages.shop.ShopDAO;
import com.epages.shop.ShopService;
import com.epages.solrclient.core.CoreLookup;
import com.epages.solrclient.document.DocumentBufferedOutputStream;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import org.apache.solr.client.solrj.SolrServerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;

final class ProductAddServiceImpl implements ProductAddService {

	private static final Logger log = LoggerFactory.getLogger(ProductAddServiceImpl.class);

	private final DAOFactory<MetadataDAO> metadataDAOFactory;
	private final DAOFactory<ShopDAO> shopDAOFactory;
	private final ShopService shopService;

	private final Provider<MainProductReader> productReaderProvider;
	private final Provider<DocumentBufferedOutputStream<IProduct>> documentOutputStreamProvider;
	private final CategoryService categoryService;
	private final AttributeService attributeService;
	private final ProductSplitter splitter;

	private final ShopCategoryReader shopCategoryReader;

	@Inject
	public ProductAddServiceImpl(DAOFactory<MetadataDAO> metadataDAOFactory,
			Provider<MainProductReader> productReaderProvider,
			@Named("connected") Provider<DocumentBufferedOutputStream<IProduct>> documentOutputStreamProvider,
			CategoryService categoryService, AttributeService attributeService, ProductSplitter splitter,
			DAOFactory<ShopDAO> shopDAOFactory,
			ShopService shopService, ShopCategoryReader shopCategoryReader, CoreLookup coreLookup) {
		this.metadataDAOFactory = metadataDAOFactory;
		this.productReaderProvider = productReaderProvider;
		this.documentOutputStreamProvider = documentOutputStreamProvider;
		this.categoryService = categoryService;
		this.attributeService = attributeService;
		this.splitter = splitter;
		this.shopDAOFactory = shopDAOFactory;
		this.shopService = shopService;
		this.shopCategoryReader = shopCategoryReader;
	}

	@Override
	public boolean addAllProducts(final Index index) {
		// Uses the same read loop as a selection, but with a selector over all items instead of a
		// set of IDs.
		return addProductsToIndex(index, new AllItemSelector<IEP6Object, String>());
	}

	@Override
	public boolean addSelectedProducts(final Index index, final List<IndexItem> movedIndexItems) {
		// The set collapses duplicate resource IDs, so two moved items for the same product yield
		// one ID.
		final Set<String> productIds = new HashSet<String>();
		for (IndexItem indexItem : movedIndexItems) {
			productIds.add(indexItem.getResourceId());
		}
		return addProductsToIndex(index, new Ep6ObjectItemSelector(productIds));
	}

	/**
	 * Returns true after a full pass and flush, and false if the thread was interrupted while
	 * reading; any failure is logged and rethrown as an unchecked exception.
	 */
	private boolean addProductsToIndex(final Index index, final ItemSelector<IEP6Object, String> selector) {

		ProductReaderPreparedStatementSetter productReaderPreparedStatementSetter = getPreparedStatementSetter(index,
				selector);

		ShopDAO shopDAO = shopDAOFactory.create(index.getDatasourceName());
		// The shop ID comes from the statement setter, resolved from the index's resource GUID.
		// The shop is saved before the categories because its locales are needed there.
		Shop shop = shopDAO.getShop(productReaderPreparedStatementSetter.getShopId());
		shopService.save(shop);

		// The same category map is both saved and handed to the reader, so stored categories and
		// indexed products are built from one source.
		CategoryInfoMap map = shopCategoryReader.getCategoryPathMapper(index.getDatasourceName(),
				productReaderPreparedStatementSetter);
		categoryService.save(index.getResourceGUID(), map, shop.getLocales());

		// Fetched before reading so that mapping each product can add to it; it is saved only
		// after a successful flush.
		AttributeMapper atMap = attributeService.get(index.getResourceGUID());
		MainProductReader mainProductReader = productReaderProvider.get();
		mainProductReader.setReaders(index.getDatasourceName(), productReaderPreparedStatementSetter);
		mainProductReader.setCategoryInfoMap(map);
		// Opened outside the try, so a failure here is not passed to logFailure; once the reader
		// is open, the finally block always closes it.
		mainProductReader.open(null);

		try {
			DocumentBufferedOutputStream<IProduct> documentOutputStream = documentOutputStreamProvider.get();
			Product product = null;
			do {
				// Checked once per product. Returning here skips the flush and the attribute save,
				// but the finally block still closes the reader.
				if (isExecutorShuttingDown()) {
					return false;
				}
				product = mainProductReader.read();
				if (selector.isSelectable(product)) {
					atMap.mapAttributes(product);
					product.setShopGUID(index.getResourceGUID().getValue());
					addToOutputStream(documentOutputStream, product);
					// Reported to the selector after buffering; the loop then asks isDone whether
					// to read on.
					selector.select(product);
				}
			} while (!selector.isDone());

			documentOutputStream.flush();

			// IDs still pending after the loop are only logged, and the run still returns true.
			if (selector.hasPendings()) {
				logWarningPendingDocs(index, selector);
			}
			attributeService.save(index.getResourceGUID(), atMap);
		} catch (RuntimeException e) {
			logFailure(index);
			throw e;
		} catch (Exception e) {
			logFailure(index);
			throw new RuntimeException(e);
		} finally {
			mainProductReader.close();
		}
		return true;
	}

	private void addToOutputStream(final DocumentBufferedOutputStream<IProduct> documentOutputStream,
			final Product product) throws SolrServerException, IOException {
		// A splittable product is replaced by its split parts, each added as its own document; the
		// unsplit product is not added.
		if (splitter.isSplittable(product)) {
			for (final IProduct splitProduct : splitter.split(product)) {
				documentOutputStream.add(splitProduct);
			}
		} else {
			documentOutputStream.add(product);
		}
	}

	private boolean isExecutorShuttingDown() {
		// isInterrupted does not clear the flag, so the interrupt stays visible to the caller's
		// thread.
		if (Thread.currentThread().isInterrupted()) {
			log.warn("Interrupted: executor is shutting down");
			return true;
		} else {
			return false;
		}
	}

	private int getObjectId(final MetadataDAO metadataDAO, GUID guid) {
		try {
			return metadataDAO.getObjectId(guid);
		} catch (DataAccessException e) {
			// A DAO failure becomes an IllegalArgumentException that names the GUID being looked
			// up.
			throw new IllegalArgumentException("error looking objectId for guid: " + guid, e);
		}
	}

	private ProductReaderPreparedStatementSetter getPreparedStatementSetter(final Index index,
			ItemSelector<IEP6Object, String> selector) {

		MetadataDAO metadataDAO = metadataDAOFactory.create(index.getDatasourceName());
		// The shop's object ID is resolved first and goes into every statement setter built below.
		int shopId = getObjectId(metadataDAO, index.getResourceGUID());

		// a single pending product restricts the readers to that product
		if (selector.getPendings().size() == 1) {
			String productId = selector.getPendings().iterator().next();
			return new ProductReaderPreparedStatementSetter(shopId, getObjectId(metadataDAO, new GUID(productId)));
		} else {
			return new ProductReaderPreparedStatementSetter(shopId);
		}
	}

	private void logFailure(Index index) {
		final Object[] args = { index.getDatasourceName(), index.getResourceGUID() };
		// SLF4J fills the two placeholders from the array, so the index is named as
		// datasource_GUID.
		log.error("failed to add products to index {}_{}", args);
	}

	private void logWarningPendingDocs(final Index index, final ItemSelector<IEP6Object, String> selector) {
		final Object[] args = { selector.getPendings(), index.getDatasourceName(), index.getResourceGUID() };
		// Logs the whole pending collection, so every product ID that stayed pending appears in
		// one message.
		log.warn("could not find productid(s): {} while indexing {}_{}", args);
	}

}
