/*
 * Reads every unit of measurement of one store from its SQL database and turns them into Units.
 * Each query row carries one unit with one localized name, so a unit appears once per language and
 * Units.create merges those rows by GUID. The JdbcTemplate is created per store from the assisted
 * store name.
 */
package com.epages.unit;

import com.epages.commons.guid.GUID;
import com.epages.dao.JdbcTemplateFactory;
import com.google.inject.assistedinject.Assisted;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.inject.Inject;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

final class UnitsSQLDao implements UnitsDao {

    /**
     * Inner joins leave out units lacking a parent object or any localized-string row; COALESCE
     * falls back to the object alias when the localized value is null.
     */
    private final static String SQL =
            new StringBuilder()
                    .append(" SELECT u.abbreviation, o.alias, parent.alias as parentAlias, o.guid, ")
                    .append(" COALESCE(lsa.value, o.alias) as value, l.code2")
                    .append(" FROM unitofmeasurement u")
                    .append(" JOIN object o ON u.unitid = o.objectid")
                    .append(" JOIN object parent ON parent.objectid = o.parentid")
                    .append(" JOIN localizedstringattribute lsa ON lsa.objectid = o.objectid")
                    .append(" JOIN language l ON l.languageid = lsa.languageid")
                    .toString();
    private final JdbcTemplate db;

    private final String store;

    @Inject
    public UnitsSQLDao(JdbcTemplateFactory jdbcTemplateFactory, @Assisted String store) {
        this.db = jdbcTemplateFactory.create(store);
        this.store = store;
    }

    @Override
    public Units getUnits() {
        // Runs the query on every call; results are only reused through the cache in
        // UnitServiceImpl.
        return Units.create(store, db.query(SQL, ROW_MAPPER));
    }

    /**
     * Maps one row to a Unit with a single name keyed by the language's code2 column; a null
     * abbreviation column makes getAbbreviation fall back to that name.
     */
    private static final RowMapper<Unit> ROW_MAPPER = new RowMapper<Unit>() {
        @Override
        public Unit mapRow(ResultSet rs, int rowNum) throws SQLException {
            return new Unit.Builder(new GUID(rs.getString("guid")))
                    .withAbbreviation(rs.getString("abbreviation"))
                    .addName(rs.getString("code2"), rs.getString("value"))
                    .build();
        }
    };

}
