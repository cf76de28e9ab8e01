/*
 * Guice plugin that binds CoreLookup to the single-core implementation.
 */
package com.epages.index.entities;

import com.epages.plugin.AbstractPlugin;
import com.google.inject.Scopes;

public final class IndexEntitiesPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        // Singleton scope gives all injection points one shared SingleCoreLookup per injector.
        bind(CoreLookup.class).to(SingleCoreLookup.class).in(Scopes.SINGLETON);
    }
}
