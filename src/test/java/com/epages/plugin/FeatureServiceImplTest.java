package com.epages.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.commons.configuration.BaseConfiguration;
import org.junit.Test;

public class FeatureServiceImplTest {

    @Feature(value = "Popularity", dependencies = {"Development", "Search"})
    private static final class PopularityPlugin {
    }

    private static FeatureService features(boolean popularity, boolean development, boolean search) {
        BaseConfiguration config = new BaseConfiguration();
        config.setProperty("Feature.Popularity", popularity);
        config.setProperty("Feature.Development", development);
        config.setProperty("Feature.Search", search);
        return new FeatureServiceImpl(config);
    }

    @Test
    public void pluginIsInstalledWhenItsFeatureAndDependenciesAreOn() {
        assertTrue(features(true, true, true).isEnabled(PopularityPlugin.class));
    }

    @Test
    public void featureOffOrDependencyOffLeavesThePluginOut() {
        assertFalse(features(false, true, true).isEnabled(PopularityPlugin.class));
        assertFalse(features(true, true, false).isEnabled(PopularityPlugin.class));
        assertFalse(new FeatureServiceImpl(new BaseConfiguration()).isEnabled(PopularityPlugin.class));
    }

    @Test
    public void pluginWithoutFeatureIsAlwaysInstalled() {
        assertTrue(features(false, false, false).isEnabled(Object.class));
    }
}
