/*
 * Guice module for the Pdf feature. It registers the web-root servlet holder and exposes
 * PdfResource over JAX-RS with a logging-context interceptor. It also binds the PDF services,
 * their configuration file and the stream factory.
 */
package com.epages.pdf;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;
import com.epages.ws.rs.log.LoggingCtx;
import com.epages.ws.rs.log.LoggingCtxInterceptor;
import com.google.inject.Scopes;
import com.google.inject.matcher.Matchers;
import com.google.inject.multibindings.Multibinder;

import org.eclipse.jetty.servlet.ServletHolder;
import org.xhtmlrenderer.pdf.ITextRenderer;

@Feature("Pdf")
public final class PdfPlugin extends AbstractPlugin  {

	@Override
	protected void configure() {
		final Multibinder<ServletHolder> servletHolderMultibinder = Multibinder.newSetBinder(binder(),
				ServletHolder.class);
		servletHolderMultibinder.addBinding().toProvider(
				WebRootServletHolderProvider.class);
		
		bindToJaxRs(PdfResource.class);
		
		// Only PdfResource methods annotated with LoggingCtx are intercepted.
		bindInterceptor(Matchers.only(PdfResource.class),
                Matchers.annotatedWith(LoggingCtx.class),
                new LoggingCtxInterceptor());
		
		bind(PdfConfiguration.class).to(PdfConfigurationImpl.class).in(Scopes.SINGLETON);
		bind(PdfConverter.class).to(PdfConverterImpl.class).in(Scopes.SINGLETON);
		bind(PdfMerger.class).to(PdfMergerImpl.class).in(Scopes.SINGLETON);
		bind(PdfFilePathValidator.class).in(Scopes.SINGLETON);
		// Left unscoped, so each injection gets a new renderer from ITextRendererProvider rather
		// than a shared one.
		bind(ITextRenderer.class).toProvider(ITextRendererProvider.class);

		bindToDefaultConfig("conf/pdf.conf");
		bind(InputStreamFactory.class).to(InputStreamProxiedFactory.class);
	}
}
