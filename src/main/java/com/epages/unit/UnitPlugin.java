/*
 * Guice module wiring the unit lookup: UnitService resolves to UnitServiceImpl, the per-store
 * Units cache comes from UnitsCacheProvider as one singleton, and DAOFactory<UnitsDao> is an
 * assisted-inject factory creating UnitsSQLDao from a store name.
 */
package com.epages.unit;

import com.epages.dao.DAOFactory;
import com.epages.plugin.AbstractPlugin;
import com.google.common.cache.Cache;
import com.google.inject.Singleton;
import com.google.inject.TypeLiteral;
import com.google.inject.assistedinject.FactoryModuleBuilder;

public class UnitPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        bind(UnitService.class).to(UnitServiceImpl.class);
        bind(new TypeLiteral<Cache<String, Units>>() {
        }).toProvider(UnitsCacheProvider.class).in(Singleton.class);
        install(new FactoryModuleBuilder().implement(UnitsDao.class, UnitsSQLDao.class).build(new TypeLiteral<DAOFactory<UnitsDao>>() {
        }));
        bindToDefaultConfig("conf/product-dao.conf");
    }
}
