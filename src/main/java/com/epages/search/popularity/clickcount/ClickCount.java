package com.epages.search.popularity.clickcount;

import org.springframework.data.annotation.Id;

/**
 * How often a product of a shop was clicked, as stored in MongoDB.
 */
public class ClickCount {

    @Id
    private String id;
    private String shopGuid;
    private String productGuid;
    private long count;
}
