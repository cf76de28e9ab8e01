/*
 * Registers the popularity boost function for injection, binding the query setter interface to its
 * implementation as one shared singleton instance.
 */
package com.epages.search.popularity.boostfunction;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;
import com.google.inject.Scopes;

/**
 * Plugin for popularity boostfunction
 */
@Feature(value = "Popularity", dependencies = { "Development", "Search" })
public final class BoostfunctionPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        bind(BoostfunctionQuerySetter.class).to(BoostfunctionQuerySetterImpl.class).in(Scopes.SINGLETON);
    }
}
