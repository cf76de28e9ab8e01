package com.epages.search.popularity.clickcount;

import org.springframework.data.annotation.Id;

/**
 * How many clicks of one IP were counted, as stored in MongoDB.
 */
public class ClickLimit {

    @Id
    private String ip;
    private int count;

    public ClickLimit(String ip) {
        this.ip = ip;
    }

    public int getCount() {
        return count;
    }

    void increment() {
        count++;
    }
}
