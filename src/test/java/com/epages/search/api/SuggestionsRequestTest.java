/*
 * Checks that the suggestions request builder trims the query and cuts it to 64 characters.
 */
package com.epages.search.api;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

public class SuggestionsRequestTest {

    @Test
    public void queryIsTrimmedAndCutTo64Characters() {
        // Two spaces, 100 letters and one space: trimming leaves 100 letters, and the cut keeps
        // the first 64.
        String query = "  " + StringUtils.repeat("a", 100) + " ";
        assertEquals(StringUtils.repeat("a", 64), new SuggestionsRequest.Builder(null, Locale.UK, query).build().getQuery());
    }
}
