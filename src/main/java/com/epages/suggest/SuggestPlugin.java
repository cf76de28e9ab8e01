package com.epages.suggest;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;

/**
 * The public product suggest resource; its product links need the RestApi feature.
 */
@Feature(value = "Search", dependencies = "RestApi")
public final class SuggestPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        bindToJaxRs(SuggestPublicResource.class);
        bind(SuggestService.class).to(SuggestServiceImpl.class);
        bind(SuggestConverter.class).to(SuggestConverterImpl.class);
    }
}
