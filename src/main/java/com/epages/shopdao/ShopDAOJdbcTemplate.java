/*
 * JDBC lookup of a shop in one data source. The data source name comes through the assisted-inject
 * factory and also becomes the shop's store name. getShop first maps the single shop row, then
 * runs two more queries with the same id to attach the shop's locales and currencies.
 */
package com.epages.shopdao;

import com.epages.commons.guid.GUID;
import com.epages.dao.JdbcTemplateFactory;
import com.epages.shop.Shop;
import com.google.inject.assistedinject.Assisted;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang.LocaleUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

final class ShopDAOJdbcTemplate implements ShopDAO {

	private static final String SQL_SHOP_CURRENCIES = new StringBuilder()
		.append(" SELECT sc.currencyid")
		.append(" FROM shop s ")
		.append(" JOIN shopcurrency sc ON sc.shopid = s.shopid ")
		.append(" WHERE s.shopid = ? ").toString();

	/**
	 * Locales come back in the site's position order, so the first list entry is the one with the
	 * lowest position.
	 */
	private static final String SQL_SHOP_LOCALES = new StringBuilder()
		.append(" SELECT slm.localeid ")
		.append(" FROM sitelocalemap slm ")
		.append(" WHERE slm.siteid = ? ")
		.append(" ORDER BY position ").toString();

	/**
	 * The join on site 1 supplies systemdomainname alongside the shop's own domain name.
	 */
	private static final String SQL_SHOP = new StringBuilder()
		.append(" SELECT s.shopid, o.alias, si.webserverscriptnamepart, o.guid, si.currencyid, si.defaultpagesize, si.localeid, ")
		.append(" si.domainname, si2.domainname as systemdomainname ")
		.append(" FROM shop s ")
		.append(" JOIN object o ON o.objectid = s.shopid ")
		.append(" JOIN site si ON si.siteid = s.shopid ")
		.append(" JOIN site si2 ON si2.siteid = 1 ")
		.append(" WHERE o.objectid = ? ").toString();

	private final JdbcTemplate jdbcTemplate;
	private final String dsName;

	@Inject
	public ShopDAOJdbcTemplate(final JdbcTemplateFactory jdbcTemplateFactory, @Assisted final String dsName) {
		this.jdbcTemplate = jdbcTemplateFactory.create(dsName);
		this.dsName = dsName;
	}

	@Override
	public Shop getShop(final int shopId) {
		// queryForObject requires exactly one row, so an unknown shop id raises a Spring data
		// access exception instead of returning null.
		Shop shop = jdbcTemplate.queryForObject(SQL_SHOP, new Integer[] { shopId }, new RowMapper<Shop>() {

			@Override
			public Shop mapRow(ResultSet rs, int rowNum) throws SQLException {
				Shop shop = new Shop();

				shop.setStorename(dsName);
				shop.setObjectId(rs.getInt("shopid"));
				shop.setPublicId(rs.getString("webserverscriptnamepart"));
				shop.setGuid(new GUID(rs.getString("guid")));
				shop.setAlias(rs.getString("alias"));
				// LocaleUtils parses the localeid text, so de_DE becomes language de with country
				// DE. currencyid must be an ISO 4217 code, or Currency.getInstance throws.
				shop.setDefaultLocale(LocaleUtils.toLocale(rs.getString("localeid")));
				shop.setProductsPerPage(rs.getInt("defaultpagesize"));
				shop.setDefaultCurrency(Currency.getInstance(rs.getString("currencyid")));
				shop.setDomainName(rs.getString("domainname"));
				shop.setSystemDomainName(rs.getString("systemdomainname"));

				return shop;
			}
		});

		shop.setLocales(jdbcTemplate.query(SQL_SHOP_LOCALES, new Integer[] { shopId }, LOCALES_ROW_MAPPER));
		shop.setCurrencies(jdbcTemplate.query(SQL_SHOP_CURRENCIES, new Integer[] { shopId }, CURRENCIES_ROW_MAPPER));

		return shop;
	}

	/**
	 * Stateless row mappers, shared as constants by every call to getShop.
	 */
	private static final RowMapper<Locale> LOCALES_ROW_MAPPER = new RowMapper<Locale>() {
		@Override
		public Locale mapRow(ResultSet rs, int rowNum) throws SQLException {
			return LocaleUtils.toLocale(rs.getString("localeid"));
		}
	};

	private static final RowMapper<Currency> CURRENCIES_ROW_MAPPER = new RowMapper<Currency>() {
		@Override
		public Currency mapRow(ResultSet rs, int rowNum) throws SQLException {
			return Currency.getInstance(rs.getString("currencyid"));
		}
	};

}
