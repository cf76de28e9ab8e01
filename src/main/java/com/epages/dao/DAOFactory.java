package com.epages.dao;

/**
 * Creates a DAO for the database of one store (data source); Guice's assisted inject implements
 * it.
 */
public interface DAOFactory<T> {

    T create(String dsName);
}
