/*
 * Tests the OAuth 1 guard by calling one shop's product-suggest search with clients signed in
 * different ways and checking only the HTTP status. The assertions expect these results: a
 * role-bearing token of that shop passes; no signature, another shop's token, or a token without a
 * role gets 403; a wrong consumer secret gets 401. The last test signs an https URL and sends the
 * request over http.
 */
package com.epages.oauth1;

import static org.junit.Assert.assertEquals;

import com.epages.server.ServerTest;

import javax.annotation.Priority;
import javax.ws.rs.Priorities;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.UriBuilder;

import org.glassfish.jersey.client.oauth1.AccessToken;
import org.glassfish.jersey.client.oauth1.ConsumerCredentials;
import org.glassfish.jersey.client.oauth1.OAuth1ClientSupport;
import org.junit.Test;

public class OAuth1GuardTest extends ServerTest {

    private static int suggest(WebTarget target) {
        // Only the status is returned; the body is never read.
        return target.path("shops/DemoShop/search/product-suggest").queryParam("query", "Ban").request().get().getStatus();
    }

    /** Sends over http what was signed for https, as a proxy that ends SSL does. */
    @Priority(Priorities.USER)
    private static final class BehindSslProxy {
        /**
         * Rewrites the signed https request to plain http and adds X-Forwarded-Proto https. The
         * last test expects the server to verify the signature against the forwarded scheme and
         * answer 200.
         */
        static final ClientRequestFilter FILTER = request -> {
            request.setUri(UriBuilder.fromUri(request.getUri()).scheme("http").build());
            request.getHeaders().putSingle("X-Forwarded-Proto", "https");
        };
    }

    @Test
    public void shopsOwnTokenPasses() {
        assertEquals(200, suggest(signed("demo-token")));
    }

    @Test
    public void unsignedRequestIsRefused() {
        // target carries no OAuth feature in this class, so the request is unsigned; it is refused
        // with 403, not 401.
        assertEquals(403, suggest(target));
    }

    @Test
    public void wrongSignatureIsRefused() {
        // The consumer key and token are right but the consumer secret is wrong, so the signature
        // does not verify, which gives 401.
        WebTarget wrongSecret = ClientBuilder.newClient()
                .register(OAuth1ClientSupport.builder(new ConsumerCredentials("demo-consumer", "guessed")).feature()
                        .accessToken(new AccessToken("demo-token", "demo-token-secret")).build())
                .target(base);
        assertEquals(401, suggest(wrongSecret));
    }

    @Test
    public void tokenOfAnotherShopIsRefused() {
        assertEquals(403, suggest(signed("other-token")));
    }

    @Test
    public void tokenWithoutRoleIsRefused() {
        assertEquals(403, suggest(signed("no-role-token")));
    }

    @Test
    public void signatureForHttpsUrlPassesBehindSslProxy() {
        WebTarget https = ClientBuilder.newClient()
                .register(OAuth1ClientSupport.builder(new ConsumerCredentials("demo-consumer", "demo-consumer-secret")).feature()
                        .accessToken(new AccessToken("demo-token", "demo-token-secret")).build())
                .register(BehindSslProxy.FILTER, Priorities.USER)
                .target(base.replace("http:", "https:"));
        assertEquals(200, suggest(https));
    }
}
