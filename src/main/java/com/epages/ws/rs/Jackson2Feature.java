package com.epages.ws.rs;

import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;

import org.glassfish.jersey.jackson.JacksonFeature;

/**
 * JSON through Jackson 2. Its provider reads the JAXB annotations of the models too (element
 * names, {@code @XmlTransient}), after Jackson's own.
 */
public class Jackson2Feature implements Feature {

    @Override
    public boolean configure(FeatureContext context) {
        context.register(JacksonFeature.class);
        return true;
    }
}
