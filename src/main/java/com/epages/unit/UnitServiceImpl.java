/*
 * Serves unit lookups for the current store, whose name the injected provider supplies on each
 * call, by loading that store's Units once and keeping them in the shared cache until they expire.
 */
package com.epages.unit;

import com.epages.commons.guid.GUID;
import com.epages.dao.DAOFactory;
import com.epages.plugin.Storename;
import com.google.common.cache.Cache;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Provider;

final class UnitServiceImpl implements UnitService {

    private final DAOFactory<UnitsDao> daoFactory;
    private final Provider<String> siteProvider;
    private final Cache<String, Units> cache;

    @Inject
    public UnitServiceImpl(DAOFactory<UnitsDao> daoFactory,
            @Storename Provider<String> siteProvider,
            Cache<String, Units> cache) {
        this.daoFactory = daoFactory;
        this.siteProvider = siteProvider;
        this.cache = cache;
    }

    @Override
    public Unit get(GUID guid) {
        Units units = loadUnitsForStore(siteProvider.get());
        Unit unit = units.getUnit(guid);
        // Throws NullPointerException naming the GUID when the store has no such unit, so callers
        // never receive null.
        return Objects.requireNonNull(unit, "unknown unit " + guid);
    }

    /**
     * A miss queries the store's database through a newly created DAO and stores the result under
     * the store name.
     */
    private Units loadUnitsForStore(String storename) {
        Units units = cache.getIfPresent(storename);
        if (units != null) {
            return units;
        }

        units = daoFactory.create(storename).getUnits();
        cache.put(storename, units);
        return units;
    }
}
