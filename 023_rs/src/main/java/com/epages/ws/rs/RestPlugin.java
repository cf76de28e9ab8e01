/*
 * Configures the REST layer's bindings in a single configure pass. It registers the JAX-RS
 * features for bean validation and Mustache views, the exception mappers and the parameter
 * converter providers. It binds Guice providers for the HK2 ServiceLocator and the
 * SecurityContext, the UriInfoService implementation, and two link converters.
 */
package com.epages.ws.rs;

import com.epages.plugin.AbstractPlugin;
import com.epages.ws.rs.converter.CurrencyConverterProvider;
import com.epages.ws.rs.converter.LocaleConverterProvider;
import com.epages.ws.rs.core.LinkConverters;
import com.epages.ws.rs.ext.EmptyResultDataAccessExceptionMapper;
import com.epages.ws.rs.ext.IOExceptionMapper;
import com.epages.ws.rs.ext.IllegalArgumentExceptionMapper;
import com.epages.ws.rs.ext.NoSuchElementExceptionMapper;
import com.epages.ws.rs.ext.VerifyExceptionMapper;
import com.epages.ws.rs.ext.WebApplicationExceptionMapper;
import com.google.inject.Singleton;

import java.util.Locale;

import javax.ws.rs.core.SecurityContext;

import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.jersey.server.mvc.mustache.MustacheMvcFeature;
import org.glassfish.jersey.server.validation.ValidationFeature;

public class RestPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        // Changes the default for the whole JVM, so locale-sensitive formatting anywhere in the
        // process uses US conventions.
        Locale.setDefault(Locale.US);

        bindToJaxRs(ValidationFeature.class);

        bindToJaxRs(MustacheMvcFeature.class);

        bindToJaxRs(IOExceptionMapper.class);
        bindToJaxRs(IllegalArgumentExceptionMapper.class);
        bindToJaxRs(NoSuchElementExceptionMapper.class);
        bindToJaxRs(EmptyResultDataAccessExceptionMapper.class);
        bindToJaxRs(WebApplicationExceptionMapper.class);
        bindToJaxRs(VerifyExceptionMapper.class);
        bindToJaxRs(CurrencyConverterProvider.class);
        bindToJaxRs(LocaleConverterProvider.class);

        // Each provider is one shared instance, but the ServiceLocator and SecurityContext
        // bindings below have no scope, so Guice calls the provider's get on every injection.
        bind(ServiceLocatorProvider.class).in(Singleton.class);
        bind(ServiceLocator.class).toProvider(ServiceLocatorProvider.class);
        bind(SecurityContextProvider.class).in(Singleton.class);
        bind(SecurityContext.class).toProvider(SecurityContextProvider.class);

        bind(UriInfoService.class).to(UriInfoServiceImpl.class);

        bindToDataConverter(LinkConverters.LinkToStringConverter.INSTANCE);
        bindToDataConverter(LinkConverters.StringToLinkConverter.INSTANCE);
    }
}
