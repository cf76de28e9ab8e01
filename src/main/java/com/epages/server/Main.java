/*
 * Builds the program with two Guice injectors. The first holds only the configuration plugin and
 * supplies the FeatureService, which chooses the plugins for the second, full injector. Every
 * object or class the plugins add to the set named AbstractPlugin.JAX_RS is registered with
 * Jersey. A Feature links Jersey's HK2 locator with the Guice injector so that resources can use
 * Guice-bound services. Jetty then listens on all interfaces at the configured port.
 */
package com.epages.server;

import com.epages.configuration.ConfigurationBasicPlugin;
import com.epages.ep6.soap.client.Ep6SoapClientPlugin;
import com.epages.index.entities.IndexEntitiesPlugin;
import com.epages.mongo.MongoPlugin;
import com.epages.oauth1.OAuth1ServicePlugin;
import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.FeatureService;
import com.epages.rest.api.RestApiPlugin;
import com.epages.search.SearchPlugin;
import com.epages.search.popularity.boostfunction.BoostfunctionPlugin;
import com.epages.search.popularity.clickcount.ClickCountPlugin;
import com.epages.service.api.soap.ServiceApiSoapPlugin;
import com.epages.shop.ShopPlugin;
import com.epages.shopdao.ShopDaoPlugin;
import com.epages.solrclient.core.internal.CorePlugin;
import com.epages.suggest.SuggestPlugin;
import com.epages.task.internal.TaskPlugin;
import com.epages.unit.UnitPlugin;
import com.epages.ws.rs.RestPlugin;
import com.epages.ws.rs.ServiceLocatorProvider;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;

import org.apache.commons.configuration.Configuration;
import org.eclipse.jetty.server.Server;
import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.jersey.InjectionManagerProvider;
import org.glassfish.jersey.jetty.JettyHttpContainerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.jvnet.hk2.guice.bridge.api.GuiceBridge;
import org.jvnet.hk2.guice.bridge.api.GuiceIntoHK2Bridge;

/**
 * Starts the program: installs the plugins whose features the settings switch on, and serves all
 * that they hand to the web layer with Jersey in Jetty on the port "Server.port".
 */
public final class Main {

    /** Every plugin of the program, in the order they are installed. */
    static final List<Class<? extends AbstractPlugin>> PLUGINS = List.of(
            RestPlugin.class,
            MongoPlugin.class,
            IndexEntitiesPlugin.class,
            CorePlugin.class,
            ShopPlugin.class,
            ShopDaoPlugin.class,
            UnitPlugin.class,
            Ep6SoapClientPlugin.class,
            OAuth1ServicePlugin.class,
            SearchPlugin.class,
            RestApiPlugin.class,
            ServiceApiSoapPlugin.class,
            SuggestPlugin.class,
            ClickCountPlugin.class,
            BoostfunctionPlugin.class,
            TaskPlugin.class);

    /**
     * Only static methods, so no instances.
     */
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // join keeps the main thread waiting until the server stops.
        start().join();
    }

    public static Server start() throws ReflectiveOperationException {
        // The first injector only reads the feature switches. plugins adds a fresh
        // ConfigurationBasicPlugin, so the full injector also has the configuration.
        Injector injector = Guice.createInjector(plugins(Guice.createInjector(new ConfigurationBasicPlugin()).getInstance(FeatureService.class)));
        ResourceConfig config = new ResourceConfig();
        // The set may hold classes, which Jersey instantiates itself, or ready-made instances,
        // which are registered as they are.
        for (Object component : injector.getInstance(Key.get(new TypeLiteral<Set<Object>>() {
        }, Names.named(AbstractPlugin.JAX_RS)))) {
            if (component instanceof Class) {
                config.register((Class<?>) component);
            } else {
                config.register(component);
            }
        }
        // configure runs while Jersey sets up its injection, after the Guice injector is fully
        // built. Returning true marks the feature as enabled.
        config.register(new Feature() {
            @Override
            public boolean configure(FeatureContext context) {
                // HK2 resolves what Guice binds, and Guice reaches HK2's request objects.
                ServiceLocator locator = InjectionManagerProvider.getInjectionManager(context).getInstance(ServiceLocator.class);
                // The bridge must be initialized before the GuiceIntoHK2Bridge service can be
                // fetched from the locator.
                GuiceBridge.getGuiceBridge().initializeGuiceBridge(locator);
                locator.getService(GuiceIntoHK2Bridge.class).bridgeGuiceInjector(injector);
                // Hands the locator to the Guice side, so Guice-bound code can reach HK2's
                // objects.
                injector.getInstance(ServiceLocatorProvider.class).set(locator);
                return true;
            }
        });
        // Commons Configuration's getInt throws NoSuchElementException when "Server.port" is
        // absent.
        int port = injector.getInstance(Configuration.class).getInt("Server.port");
        return JettyHttpContainerFactory.createServer(URI.create("http://0.0.0.0:" + port + "/"), config);
    }

    /**
     * The settings plugin, and each plugin that the features service lets through.
     */
    static List<Module> plugins(FeatureService features) throws ReflectiveOperationException {
        List<Module> modules = new ArrayList<>();
        modules.add(new ConfigurationBasicPlugin());
        // Declares the named set even when no enabled plugin contributes to it, so the lookup in
        // start gets an empty set instead of a missing binding.
        modules.add(binder -> Multibinder.newSetBinder(binder, Object.class, Names.named(AbstractPlugin.JAX_RS)));
        for (Class<? extends AbstractPlugin> plugin : PLUGINS) {
            // Enabled plugins keep their order from PLUGINS. Each is created through its
            // no-argument constructor, and if one lacks it, NoSuchMethodException reaches the
            // caller.
            if (features.isEnabled(plugin)) {
                modules.add(plugin.getDeclaredConstructor().newInstance());
            }
        }
        return modules;
    }
}
