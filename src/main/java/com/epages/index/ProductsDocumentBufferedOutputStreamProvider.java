/*
 * Wraps another provider of document streams so that each stream it hands out is first pointed at
 * the core named by the core lookup.
 */
package com.epages.index;

import com.epages.product.IProduct;
import com.epages.solrclient.core.CoreLookup;
import com.epages.solrclient.document.DocumentBufferedOutputStream;

import javax.inject.Inject;
import javax.inject.Provider;

public class ProductsDocumentBufferedOutputStreamProvider implements Provider<DocumentBufferedOutputStream<IProduct>> {

	private final CoreLookup coreLookup;
	private final Provider<DocumentBufferedOutputStream<IProduct>> documentOutputStreamProvider;
	

	@Inject
	public ProductsDocumentBufferedOutputStreamProvider(CoreLookup coreLookup, Provider<DocumentBufferedOutputStream<IProduct>> documentOutputStreamProvider) { 
		this.coreLookup = coreLookup;
		this.documentOutputStreamProvider = documentOutputStreamProvider;
	}

	@Override
	public DocumentBufferedOutputStream<IProduct> get() {
		DocumentBufferedOutputStream<IProduct> documentOutputStream = documentOutputStreamProvider.get();
		// The core is looked up on every get call, so each new stream is bound to whatever the
		// lookup returns at that moment.
		documentOutputStream.setCoreIdentifier(coreLookup.get());
		return documentOutputStream;
	}

}
