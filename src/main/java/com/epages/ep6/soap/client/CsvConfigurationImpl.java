package com.epages.ep6.soap.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;

import org.apache.commons.configuration.AbstractFileConfiguration;
import org.apache.commons.configuration.ConfigurationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Very simple implementation of a csv configuration, accessible from commons
 * Configuration. The first value of the line is the key, everything afterwards
 * are the value for the key.
 * 
 */
class CsvConfigurationImpl extends AbstractFileConfiguration {

    private static final Logger log = LoggerFactory.getLogger(CsvConfigurationImpl.class);

    public CsvConfigurationImpl(File file) throws ConfigurationException {
        // The superclass constructor reads the file through load(Reader), so read errors surface
        // here as ConfigurationException.
        super(file);
    }

    /**
     * Each line after the header becomes a multi-valued key: "s1,u,p,url" stores key s1 with [u,
     * p, url]. A repeated key gathers further values through addProperty.
     */
    @Override
    public void load(Reader in) throws ConfigurationException {
        try {
            String line = null;
            boolean firstLine = true;
            BufferedReader bufferedReader = new BufferedReader(in);
            while ((line = bufferedReader.readLine()) != null) {
                // skip the first line, as we don't need the label
                if (firstLine) {
                    firstLine = false;
                    continue;
                }
                // Plain split with no quoting or trimming. Trailing empty fields are dropped, so
                // "s1,u,p," keeps two values.
                String[] properties = line.split(",");
                addProperty(properties[0], Arrays.asList(properties).subList(1, properties.length));
            }
        } catch (IOException e) {
            throw new ConfigurationException(e);
        }
    }

    @Override
    public void save(Writer out) throws ConfigurationException {
        log.warn("This CSV Configuration cannot be overidden");
    }

}
