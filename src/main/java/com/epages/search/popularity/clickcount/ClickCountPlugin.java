/*
 * Wires click counting: it exposes the click count REST resource, binds the services and the
 * custom repository part to their implementations, and loads defaults from conf/popularity.conf.
 * It also provides two repositories, each a singleton built by the injected Spring Data factory.
 */
package com.epages.search.popularity.clickcount;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;
import com.google.inject.Provides;

import javax.inject.Singleton;

import org.springframework.data.repository.core.support.RepositoryFactorySupport;

@Feature(value = "Popularity", dependencies = { "Development", "Search" })
public class ClickCountPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        bindToJaxRs(ClickCountResource.class);
        bind(ClickCountService.class).to(ClickCountServiceImpl.class);
        bind(ClickCountRepositoryCustom.class).to(ClickCountRepositoryImpl.class);
        bind(ClickLimitService.class).to(ClickLimitServiceImpl.class);
        bindToDefaultConfig("conf/popularity.conf");
    }

    @Provides
    @Singleton
    public ClickCountRepository clickCountRepProvider(RepositoryFactorySupport factory, ClickCountRepositoryCustom custom) {
        // Passing the custom implementation makes the generated repository delegate its custom
        // methods to it.
        return factory.getRepository(ClickCountRepository.class, custom);
    }

    @Provides
    @Singleton
    public ClickLimitRepository clickLimitRepProvider(RepositoryFactorySupport factory) {
        return factory.getRepository(ClickLimitRepository.class);
    }
}
