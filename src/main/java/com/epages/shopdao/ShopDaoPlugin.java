/*
 * Installs an assisted-inject factory: each DAOFactory<ShopDAO> call builds a ShopDAOJdbcTemplate
 * for the data source name it is given.
 */
package com.epages.shopdao;

import com.epages.dao.DAOFactory;
import com.epages.plugin.AbstractPlugin;
import com.google.inject.TypeLiteral;
import com.google.inject.assistedinject.FactoryModuleBuilder;

public final class ShopDaoPlugin extends AbstractPlugin {

	@Override
	protected void configure() {
		install(new FactoryModuleBuilder().implement(ShopDAO.class, ShopDAOJdbcTemplate.class).build(
			new TypeLiteral<DAOFactory<ShopDAO>>() {
			}));
	}

}
