/*
 * Builds a new, fully wired ITextRenderer each time the injector asks for one. get creates the
 * renderer, then installs a PdfUserAgentCallback that routes resource loading through the injected
 * InputStreamFactory, then installs a font resolver filled from the configured font directory and
 * font-family mappings. Every renderer shares the configuration and stream factory, while each
 * gets its own callback and resolver.
 */
package com.epages.pdf;

import com.lowagie.text.DocumentException;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.pdf.ITextOutputDevice;
import org.xhtmlrenderer.pdf.ITextRenderer;

final class ITextRendererProvider implements Provider<ITextRenderer> {
    private static final Logger log = LoggerFactory.getLogger(ITextRendererProvider.class);
    private final PdfConfiguration config;
    private final InputStreamFactory inputStreamFactory;
   

    @Inject
    public ITextRendererProvider(PdfConfiguration config, InputStreamFactory inputStreamFactory) {
        this.config = config;
        this.inputStreamFactory = inputStreamFactory;
    }

	@Override
    public ITextRenderer get() {
        ITextRenderer renderer = new ITextRenderer();
        initUac(renderer.getSharedContext(), renderer.getOutputDevice());
        initFontResolver(renderer.getSharedContext());
        return renderer;
    }

    private void initUac(SharedContext sharedContext, ITextOutputDevice outputDevice) {
        final PdfUserAgentCallback userAgentCallback = new PdfUserAgentCallback(outputDevice, config, inputStreamFactory);
        sharedContext.setUserAgentCallback(userAgentCallback);
        // The link runs both ways: the shared context gets the callback, and the callback is
        // handed the context back, so each can reach the other.
        userAgentCallback.setSharedContext(sharedContext);
    }

    private void initFontResolver(SharedContext sharedContext) {
        PdfITextFontResolver fontResolver = new PdfITextFontResolver(sharedContext);
        try {
        	// Without a configured directory, only the family mappings are applied.
        	if (config.getFontsDirAbsolutePath() != null) {
        		fontResolver.addFontDirectory(config.getFontsDirAbsolutePath(), true);
			}
			for (Map.Entry<Object, Object> e : config.getFontMapProperties().entrySet()) {
				// Keys and values go through String.valueOf, so non-string property entries are
				// turned into text rather than rejected.
				fontResolver.addFontFamilyMapping(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			}
		} catch (DocumentException | IOException e) {
			log.error("error reading fonts", e);
		}
        sharedContext.setFontResolver(fontResolver);
    }
}
