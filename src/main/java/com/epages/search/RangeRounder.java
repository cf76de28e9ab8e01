package com.epages.search;

/**
 * Bound by SearchPlugin for the range facets; nothing in the program calls it yet.
 */
public interface RangeRounder {
}
