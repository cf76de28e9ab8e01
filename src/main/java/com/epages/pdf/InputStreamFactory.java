/*
 * Opens a stream on a URI that has already been resolved.
 */
package com.epages.pdf;

import java.io.InputStream;

interface InputStreamFactory {
	InputStream open(String resolvedURI);
}
