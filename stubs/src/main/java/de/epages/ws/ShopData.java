package de.epages.ws;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import de.epages.ws.common.model.TError;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.ws.WebServiceException;

/**
 * Stand-in for the shop system's web services: one shop's data file, {"catalogs": {path: entry},
 * "products": {guid: entry}, "shippingMethods": [entry]}. Entries have the properties of the
 * clients' model classes; attributes are {"Name", "Value", "LocalizedValues"}, localized values
 * {"LanguageCode", "Value"}.
 */
public final class ShopData {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            .setVisibility(PropertyAccessor.FIELD, Visibility.ANY);

    private final JsonNode data;

    private ShopData(JsonNode data) {
        this.data = data;
    }

    static ShopData load(WebServiceConfiguration config) {
        try {
            return new ShopData(MAPPER.readTree(config.getWebserviceURL()));
        } catch (IOException e) {
            throw new WebServiceException("web service " + config.getWebserviceURL() + " not available", e);
        }
    }

    /**
     * The entries of a section for the keys, each with only the attributes and languages asked
     * for; an unknown key gives an entry that carries an error.
     */
    public <T extends TError.Carrier> T[] get(String section, String[] keys, String[] attributes, String[] languages, Class<T> type) {
        @SuppressWarnings("unchecked")
        T[] result = (T[]) java.lang.reflect.Array.newInstance(type, keys.length);
        for (int i = 0; i < keys.length; i++) {
            JsonNode entry = data.path(section).get(keys[i]);
            try {
                result[i] = entry == null ? type.getDeclaredConstructor().newInstance()
                        : MAPPER.treeToValue(filter(entry.deepCopy(), Arrays.asList(attributes), Arrays.asList(languages)), type);
            } catch (ReflectiveOperationException | IOException e) {
                throw new WebServiceException(e);
            }
            if (entry == null) {
                result[i].setError(new TError("Object not found: " + keys[i]));
            }
        }
        return result;
    }

    /**
     * All entries of a list section.
     */
    public <T> T[] list(String section, Class<T[]> type) {
        try {
            return MAPPER.treeToValue(data.path(section), type);
        } catch (IOException e) {
            throw new WebServiceException(e);
        }
    }

    /**
     * Drops attributes (objects with a "Name" inside an "Attributes" array) not asked for, and
     * localized values of other languages; null asks for all.
     */
    private static JsonNode filter(JsonNode node, List<String> attributes, List<String> languages) {
        node.fields().forEachRemaining(field -> {
            if (field.getValue().isArray() && field.getKey().equals("Attributes") && attributes != null) {
                removeIf((ArrayNode) field.getValue(), item -> !attributes.contains(item.path("Name").asText()));
            }
            if (field.getValue().isArray() && languages != null) {
                removeIf((ArrayNode) field.getValue(), item -> item.has("LanguageCode") && !languages.contains(item.path("LanguageCode").asText()));
            }
            filter(field.getValue(), attributes, languages);
        });
        if (node.isArray()) {
            node.forEach(item -> filter(item, attributes, languages));
        }
        return node;
    }

    private static void removeIf(ArrayNode array, java.util.function.Predicate<JsonNode> drop) {
        for (Iterator<JsonNode> items = array.iterator(); items.hasNext();) {
            if (drop.test(items.next())) {
                items.remove();
            }
        }
    }
}
