package com.epages.search.popularity.clickcount;

/**
 * Limits the clicks counted per visitor.
 */
public interface ClickLimitService {

    /**
     * Takes one click of the IP into account.
     *
     * @return whether the click is to be counted: false for a missing IP and once the IP has
     *         reached the limit
     */
    boolean checkIp(String ip);
}
