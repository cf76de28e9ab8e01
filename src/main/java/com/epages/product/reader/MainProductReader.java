/*
 * Spring Batch reader that reads each product from a base reader and then enriches it in a fixed
 * order. Every attribute reader adds its values first, then the category map reader adds category
 * links, then each product visitor adds its data. setReaders hands one data source name and
 * statement setter to all of these parts. open, update and close fan out to the same parts, so
 * they share one lifecycle driven through this class.
 */
package com.epages.product.reader;

import com.epages.dao.ProductReaderPreparedStatementSetter;
import com.epages.metadata.EPJItemStreamReader;
import com.epages.product.Product;
import com.epages.product.category.CategoryInfoMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import org.springframework.batch.item.ExecutionContext;
import org.springframework.batch.item.ItemStreamReader;
import org.springframework.dao.DataRetrievalFailureException;

public class MainProductReader implements ItemStreamReader<Product> {
	private final EPJItemStreamReader<Product> productReader;
	/**
	 * A list owned by this class and filled from the injected set, so read can drop exhausted
	 * readers without changing that set.
	 */
	private final Collection<AttributeReader<?>> readers = new ArrayList<AttributeReader<?>>();
	private final CategoryProductMapAttributeReader categoryProductMapAttributeReader;
	private final Set<ProductVisitor> genericProductReaders;

	@Inject
	public MainProductReader(EPJItemStreamReader<Product> productReader,
							 CategoryProductMapAttributeReader categoryProductMapAttributeReader, Set<AttributeReader<?>> readers,
							 Set<ProductVisitor> genericProductReaders) {
		this.productReader = productReader;
		this.categoryProductMapAttributeReader = categoryProductMapAttributeReader;
		for (AttributeReader<?> reader : readers) {
			this.readers.add(reader);
		}
		this.genericProductReaders = genericProductReaders;
	}

	public void setReaders(String dsName, ProductReaderPreparedStatementSetter pstSetter) {
		productReader.setReader(dsName, pstSetter);
		categoryProductMapAttributeReader.setReader(dsName, pstSetter);
		for (AttributeReader<?> reader : readers) {
			reader.setReader(dsName, pstSetter);
		}
		for (ProductVisitor reader : genericProductReaders) {
			reader.setReader(dsName, pstSetter);
		}
	}

	@Override
	public Product read() {
		try {
			final Product product = (Product) productReader.read();
			// A null from the base reader means end of input; it is returned unchanged and no
			// enrichment runs.
			if (product != null) {
				final Iterator<AttributeReader<?>> iterator = readers.iterator();
				while (iterator.hasNext()) {
					final AttributeReader<?> reader = iterator.next();
					// A reader whose addAll returns false is closed and removed here, so later
					// reads, update and close all skip it.
					if (!reader.addAll(product)) {
						reader.close();
						iterator.remove();
					}
				}
				categoryProductMapAttributeReader.addAll(product);
				for (ProductVisitor genericReader : genericProductReaders) {
					genericReader.addToProduct(product);
				}
			}
			return product;
		} catch (Exception e) {
			if (RuntimeException.class.isAssignableFrom(e.getClass())) {
				throw (RuntimeException) e;
			} else {
				throw new DataRetrievalFailureException("db error", e);
			}
		}
	}

	@Override
	public void open(ExecutionContext executionContext) {
		productReader.open(executionContext);
		for (AttributeReader<?> attributeReader : readers) {
			attributeReader.open(executionContext);
		}
		// Unlike the base and attribute readers, the category map reader and the visitors are
		// opened without the execution context.
		categoryProductMapAttributeReader.open();
		for (ProductVisitor reader : genericProductReaders) {
			reader.open();
		}
	}

	@Override
	public void close() {
		productReader.close();
		for (AttributeReader<?> attributeReader : readers) {
			attributeReader.close();
		}
		categoryProductMapAttributeReader.close();
		for (ProductVisitor reader : genericProductReaders) {
			reader.close();
		}
	}

	@Override
	public void update(ExecutionContext executionContext) {
		productReader.update(executionContext);
		for (AttributeReader<?> attributeReader : readers) {
			attributeReader.update(executionContext);
		}
		categoryProductMapAttributeReader.update(executionContext);
		for (ProductVisitor reader : genericProductReaders) {
			reader.update(executionContext);
		}
	}

	/**
	 * Only the category map reader receives this map.
	 */
	public void setCategoryInfoMap(CategoryInfoMap categoryInfoMap) {
		categoryProductMapAttributeReader.setCategoryInfoMap(categoryInfoMap);
	}

}
