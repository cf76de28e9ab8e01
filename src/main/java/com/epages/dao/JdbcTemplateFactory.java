package com.epages.dao;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Opens the database of a store: "Database.url" with "_Store_" standing for the store name,
 * "Database.user" and "Database.password".
 */
public class JdbcTemplateFactory {

    private final Configuration config;

    @Inject
    public JdbcTemplateFactory(Configuration config) {
        this.config = config;
    }

    public JdbcTemplate create(String dsName) {
        return new JdbcTemplate(new DriverManagerDataSource(config.getString("Database.url").replace("_Store_", dsName),
                config.getString("Database.user"), config.getString("Database.password")));
    }
}
