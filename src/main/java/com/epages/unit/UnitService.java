/*
 * Looks up a unit of measurement by its GUID.
 */
package com.epages.unit;

import com.epages.commons.guid.GUID;

public interface UnitService {
    public Unit get(GUID guid);
}
