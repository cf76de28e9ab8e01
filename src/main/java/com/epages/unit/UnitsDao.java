/*
 * Loads all units of the store a DAO was created for.
 */
package com.epages.unit;

public interface UnitsDao {

    public Units getUnits();

}
