package com.epages.plugin;

import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.glassfish.hk2.utilities.Binder;

/**
 * A Guice module of the program that can also hand JAX-RS components, default settings files
 * and Spring data converters to the program.
 */
public abstract class AbstractPlugin extends AbstractBasicPlugin {

    /** Names the set of JAX-RS classes and HK2 binders that the web layer registers. */
    public static final String JAX_RS = "jaxrs";
    /** Names the set of default settings; the settings file overrides them. */
    public static final String DEFAULT_CONFIG = "default";
    /** Names the set of converters handed to Spring Data. */
    public static final String DATA_CONVERTER = "dataConverter";

    protected void bindToJaxRs(Class<?> component) {
        Multibinder.newSetBinder(binder(), Object.class, Names.named(JAX_RS)).addBinding().toInstance(component);
    }

    protected void bindToJaxRs(Binder binder) {
        Multibinder.newSetBinder(binder(), Object.class, Names.named(JAX_RS)).addBinding().toInstance(binder);
    }

    /**
     * @param path a properties file on the class path, e.g. "conf/shop.conf"
     */
    protected void bindToDefaultConfig(String path) {
        try {
            Configuration config = new PropertiesConfiguration(getClass().getClassLoader().getResource(path));
            Multibinder.newSetBinder(binder(), Configuration.class, Names.named(DEFAULT_CONFIG)).addBinding().toInstance(config);
        } catch (ConfigurationException e) {
            addError(e);
        }
    }

    protected void bindToDataConverter(Object converter) {
        Multibinder.newSetBinder(binder(), Object.class, Names.named(DATA_CONVERTER)).addBinding().toInstance(converter);
    }
}
