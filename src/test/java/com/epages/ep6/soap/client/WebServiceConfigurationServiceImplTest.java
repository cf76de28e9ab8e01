/*
 * Checks how WebServiceConfigurationServiceImpl picks a shop's web service settings. It uses the
 * current store's row of a per-store table when that row exists, and otherwise the defaults from
 * the second configuration. The helper builds both configurations and passes a lambda that names
 * the current store.
 */
package com.epages.ep6.soap.client;

import static org.junit.Assert.assertEquals;

import org.apache.commons.configuration.BaseConfiguration;
import org.junit.Test;

public class WebServiceConfigurationServiceImplTest {

    private static WebServiceConfigurationServiceImpl service(String store) {
        BaseConfiguration csv = new BaseConfiguration();
        // The row is user, password and URL. The first test expects the store name in the URL
        // replaced by the shop, so CsvStore.soap becomes DemoShop.soap.
        csv.addProperty("CsvStore", java.util.Arrays.asList("csvUser", "csvPass", "http://csv/CsvStore.soap"));
        BaseConfiguration ep6 = new BaseConfiguration();
        ep6.addProperty("DE_EPAGES::Object.SystemDomainName", "example.com");
        ep6.addProperty("DE_EPAGES::Store.DefaultWebServiceProxy", "http://_SystemDomainName_/epages/_Store_.soap");
        ep6.addProperty("DE_EPAGES::Store.DefaultWebServiceLogin", "admin");
        ep6.addProperty("DE_EPAGES::Store.DefaultWebServicePassword", "secret");
        return new WebServiceConfigurationServiceImpl(csv, new Ep6SoapConfiguration(ep6), () -> store);
    }

    @Test
    public void storeRowOfTheCsvFileWins() {
        de.epages.ws.WebServiceConfiguration config = service("CsvStore").get("DemoShop");
        assertEquals("csvUser", config.getUsername());
        assertEquals("http://csv/DemoShop.soap", config.getWebserviceURL().toString());
    }

    @Test
    public void storeWithoutRowTakesTheEpagesConfDefaults() {
        // No row is keyed "Store", so every value comes from the defaults.
        de.epages.ws.WebServiceConfiguration config = service("Store").get("DemoShop");
        assertEquals("admin", config.getUsername());
        assertEquals("secret", config.getPassword());
        assertEquals("http://example.com/epages/DemoShop.soap", config.getWebserviceURL().toString());
    }
}
