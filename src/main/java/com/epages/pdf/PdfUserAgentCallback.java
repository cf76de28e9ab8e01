/*
 * Flying Saucer user agent that checks each resolved URI against the configured blocked ports
 * before any stream is opened. URIs that pass are handed to the injected InputStreamFactory.
 */
package com.epages.pdf;

import java.io.InputStream;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xhtmlrenderer.pdf.ITextOutputDevice;
import org.xhtmlrenderer.pdf.ITextUserAgent;

final class PdfUserAgentCallback extends ITextUserAgent {

    private static final Logger log = LoggerFactory.getLogger(PdfUserAgentCallback.class);
    private final int[] blockedPorts;
    private final InputStreamFactory inputStreamFactory;

    public PdfUserAgentCallback(ITextOutputDevice outputDevice, PdfConfiguration config, InputStreamFactory inputStreamFactory) {
        super(outputDevice);
        this.blockedPorts = config.getBlockedPorts();
        this.inputStreamFactory = inputStreamFactory;
    }

    @Override
    public String resolveURI(String uri) {
        // A null from the base resolution is passed straight through.
        String resolvedURI = super.resolveURI(uri);
        if (resolvedURI == null) {
            return null;
        }

        int port;
        try {
            // getPort gives -1 when the URI names no port, so a port only matches when it is
            // written in the URI. A malformed URI is rejected the same way as a blocked one.
            port = URI.create(resolvedURI).getPort();
        } catch (IllegalArgumentException e) {
            log.info("invalid uri {}", uri);
            return null;
        }
        // Linear scan: the first match returns null, and an empty list lets every URI through.
        for (int blockedPort : blockedPorts) {
            if (port == blockedPort) {
                log.info("blocked uri {}", uri);
                return null;
            }
        }

        return resolvedURI;
    }

    @Override
    protected InputStream resolveAndOpenStream(String uri) {
        String resolvedURI = resolveURI(uri);
        // unresolvable or blocked URIs yield no stream
        if (resolvedURI == null) {
            return null;
        }
        return inputStreamFactory.open(resolvedURI);
    }
}
