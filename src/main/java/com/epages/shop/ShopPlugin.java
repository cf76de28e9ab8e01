/*
 * Registers the shop module's bindings with Guice and exposes the request-scoped Shop to Jersey.
 */
package com.epages.shop;

import com.epages.dao.DAOFactory;
import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Storename;
import com.google.inject.Provides;
import com.google.inject.TypeLiteral;
import com.google.inject.assistedinject.FactoryModuleBuilder;

import javax.inject.Singleton;

import org.glassfish.hk2.utilities.binding.AbstractBinder;
import org.glassfish.jersey.process.internal.RequestScoped;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;

public final class ShopPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        // Builds an assisted factory whose create method takes the data source name and returns a
        // ShopDAOJdbcTemplate.
        install(new FactoryModuleBuilder()
                .implement(ShopDAO.class, ShopDAOJdbcTemplate.class)
                .build(new TypeLiteral<DAOFactory<ShopDAO>>() {
                }));

        bind(BaseUriResolver.class).to(BaseUriResolverImpl.class);
        bind(ShopConfiguration.class).to(ShopConfigurationImpl.class);
        bind(ShopService.class).to(ShopServiceImpl.class);
        bind(ShopRequestContextService.class).to(ShopRequestContextServiceImpl.class);

        // One StorenameProvider instance backs every injection of a @Storename String.
        bind(StorenameProvider.class).in(Singleton.class);
        bind(String.class)
                .annotatedWith(Storename.class)
                .toProvider(StorenameProvider.class);

        bind(ShopRepositoryCustom.class);
        // Created at injector startup rather than on first use.
        bind(ShopServiceEventListener.class).asEagerSingleton();
        bindToDefaultConfig("conf/shop.conf");

        // Shop is bound twice: as a Guice provider and as an HK2 factory scoped to the request.
        // Jersey resources therefore share one lookup per request.
        bind(Shop.class).toProvider(ShopFactory.class);
        AbstractBinder binder = new AbstractBinder() {
            @Override
            protected void configure() {
                bindFactory(ShopFactory.class).to(Shop.class)
                        .in(RequestScoped.class);
            }
        };
        bindToJaxRs(binder);
    }

    /**
     * The repository is created once, combining Spring Data's generated methods with the custom
     * implementation.
     */
    @Provides
    @Singleton
    public ShopRepository shopRepoProvider(RepositoryFactorySupport factory, ShopRepositoryCustom shopRepoCustom) {
        return factory.getRepository(ShopRepository.class, shopRepoCustom);
    }

}
