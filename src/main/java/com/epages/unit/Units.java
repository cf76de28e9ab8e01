/*
 * Groups all units of one store by GUID and is mapped as a MongoDB document in collection units
 * with the store name as id. create folds a flat list into the map, merging units that share a
 * GUID so each GUID holds one Unit carrying names in every language.
 */
package com.epages.unit;

import com.epages.commons.guid.GUID;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.TypeAlias;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = Units.COLLECTION)
@TypeAlias("units")
public final class Units {

    static final String COLLECTION = "units";
    @Id
    private final String storeName;
    private final Map<GUID, Unit> units;

    /**
     * Rejects null arguments with NullPointerException; the given map is kept as is, not copied.
     */
    public Units(String storeName, Map<GUID, Unit> units) {
        this.units = Preconditions.checkNotNull(units);
        this.storeName = Preconditions.checkNotNull(storeName);
    }

    public static Units create(String storeName, List<Unit> list) {
        Units units = new Units(storeName, Maps.<GUID, Unit>newHashMap());
        for (Unit unit : list) {
            units.add(unit);
        }
        return units;
    }

    /**
     * The first Unit seen for a GUID is kept, abbreviation included, and later ones only add
     * names; e.g. (g, en, Meter) then (g, de, Meter) leave one Unit with names for en and de.
     */
    private void add(Unit unit) {
        if (units.containsKey(unit.getGuid())) {
            // one entry per language: merge the names into the existing unit
            units.get(unit.getGuid()).addNames(unit);
        } else {
            units.put(unit.getGuid(), unit);
        }
    }

    /**
     * Returns null for an unknown GUID.
     */
    public Unit getUnit(GUID guid) {
        return units.get(guid);
    }
}
