/*
 * Loads a shop from a named data source with three queries. The first reads one row of shop,
 * object and site data, plus the system site's domain settings. The next two fill in the ordered
 * locale list and the activated currencies. The storename is set to the data source name rather
 * than read from a column.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;
import com.epages.dao.JdbcTemplateFactory;
import com.google.inject.assistedinject.Assisted;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Currency;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.LocaleUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

final class ShopDAOJdbcTemplate implements ShopDAO {

    /**
     * The second site join always uses site 1, so every shop row carries that site's SSL flag and
     * domain name as the system domain values. The shop's own site shares the shop's id.
     */
    private static final String SQL_SHOP =
            " SELECT s.shopid, o.guid, o.alias,"
                    + "  si.webserverscriptnamepart as publicId, si.currencyid, si.defaultpagesize, si.localeid, "
                    + " si.hassslcertificate, si.domainname, "
                    + " si2.hassslcertificate as systemhassslcertificate, si2.domainname as systemdomainname "
                    + " FROM shop s "
                    + " JOIN object o ON o.objectid = s.shopid "
                    + " JOIN site si ON si.siteid = s.shopid "
                    + " JOIN site si2 ON si2.siteid = 1 "
                    + " WHERE s.shopid = ? ";

    /**
     * Turns each column into the typed value Shop expects. LocaleUtils parses identifiers such as
     * "de_DE". Currency.getInstance rejects codes it does not know with an
     * IllegalArgumentException. The integer SSL flags become booleans, with 0 giving false and any
     * non-zero value giving true.
     */
    private static final RowMapper<Shop> SHOP_ROW_MAPPER = new RowMapper<Shop>() {
        @Override
        public Shop mapRow(ResultSet rs, int rowNum) throws SQLException {
            Shop shop = new Shop();
            shop.setObjectId(rs.getInt("shopid"));
            shop.setGuid(new GUID(rs.getString("guid")));
            shop.setAlias(rs.getString("alias"));
            shop.setPublicId(rs.getString("publicId"));
            shop.setProductsPerPage(rs.getInt("defaultpagesize"));
            shop.setDefaultLocale(LocaleUtils.toLocale(rs.getString("localeid")));
            shop.setDefaultCurrency(Currency.getInstance(rs.getString("currencyid")));
            shop.setDomainName(rs.getString("domainname"));
            shop.setDomainSslSecured(BooleanUtils.toBoolean(rs.getInt("hassslcertificate")));
            shop.setSystemDomainName(rs.getString("systemdomainname"));
            shop.setSystemDomainSslSecured(BooleanUtils.toBoolean(rs.getInt("systemhassslcertificate")));
            return shop;
        }
    };

    /**
     * Returns only activated currencies, in their configured position order; this order becomes
     * the order of Shop.getCurrencies.
     */
    private static final String SQL_SHOP_CURRENCIES =
            "SELECT sc.currencyid FROM shop s "
                    + "JOIN shopcurrency sc ON sc.shopid = s.shopid "
                    + " WHERE s.shopid = ? AND sc.isactivated=1 ORDER BY sc.position";

    private static final RowMapper<Currency> CURRENCIES_ROW_MAPPER = new RowMapper<Currency>() {
        @Override
        public Currency mapRow(ResultSet rs, int rowNum) throws SQLException {
            return Currency.getInstance(rs.getString("currencyid"));
        }
    };

    /**
     * Binds the shop id as the site id, relying on the same id equality used in the main query.
     */
    private static final String SQL_SHOP_LOCALES =
            "SELECT slm.localeid FROM sitelocalemap slm WHERE slm.siteid = ? ORDER BY position";

    private static final RowMapper<Locale> LOCALES_ROW_MAPPER = new RowMapper<Locale>() {
        @Override
        public Locale mapRow(ResultSet rs, int rowNum) throws SQLException {
            return LocaleUtils.toLocale(rs.getString("localeid"));
        }
    };

    private final JdbcTemplate jdbcTemplate;

    private final String dsName;

    @Inject
    public ShopDAOJdbcTemplate(JdbcTemplateFactory jdbcTemplateFactory, @Assisted String dsName) {
        // Creates one template per DAO instance, bound to the data source whose name is passed
        // through assisted injection.
        this.jdbcTemplate = jdbcTemplateFactory.create(dsName);
        this.dsName = dsName;
    }

    @Override
    public Shop getShop(int shopId) {
        // queryForObject throws EmptyResultDataAccessException when no row matches. The locale and
        // currency queries are therefore only run for an existing shop.
        Shop shop = jdbcTemplate.queryForObject(SQL_SHOP, new Integer[]{shopId}, SHOP_ROW_MAPPER);
        shop.setLocales(jdbcTemplate.query(SQL_SHOP_LOCALES, new Integer[]{shopId}, LOCALES_ROW_MAPPER));
        shop.setCurrencies(jdbcTemplate.query(SQL_SHOP_CURRENCIES, new Integer[]{shopId}, CURRENCIES_ROW_MAPPER));
        // The data source name doubles as the storename.
        shop.setStorename(dsName);
        return shop;
    }

}
