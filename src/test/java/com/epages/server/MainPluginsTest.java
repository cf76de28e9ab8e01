/*
 * Checks which plugin modules Main.plugins picks for a set of feature switches: each test puts
 * three feature flags into an in-memory configuration, wraps it in a FeatureServiceImpl and looks
 * among the returned modules for an instance of the plugin class.
 */
package com.epages.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.epages.plugin.FeatureServiceImpl;
import com.epages.search.popularity.clickcount.ClickCountPlugin;
import com.epages.solrclient.core.internal.CorePlugin;
import com.google.inject.Module;

import java.util.List;

import org.apache.commons.configuration.BaseConfiguration;
import org.junit.Test;

public class MainPluginsTest {

    /** Popularity depends on Development and Search. */
    private static boolean installed(Class<?> plugin, boolean popularity, boolean development, boolean search) throws Exception {
        BaseConfiguration config = new BaseConfiguration();
        config.setProperty("Feature.Popularity", popularity);
        config.setProperty("Feature.Development", development);
        config.setProperty("Feature.Search", search);
        List<Module> modules = Main.plugins(new FeatureServiceImpl(config));
        // anyMatch with isInstance also counts subclasses of the plugin class; an empty module
        // list gives false.
        return modules.stream().anyMatch(plugin::isInstance);
    }

    @Test
    public void pluginIsInstalledWhenItsFeatureAndDependenciesAreOn() throws Exception {
        assertTrue(installed(ClickCountPlugin.class, true, true, true));
    }

    @Test
    public void featureOffOrDependencyOffLeavesThePluginOut() throws Exception {
        assertFalse(installed(ClickCountPlugin.class, false, true, true));
        // Popularity is on and Development is on, so Search being off is what keeps
        // ClickCountPlugin out.
        assertFalse(installed(ClickCountPlugin.class, true, true, false));
    }

    @Test
    public void pluginWithoutFeatureIsAlwaysInstalled() throws Exception {
        assertTrue(installed(CorePlugin.class, false, false, false));
    }
}
