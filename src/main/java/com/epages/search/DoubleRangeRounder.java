package com.epages.search;

/**
 * Bound by SearchPlugin as the {@link RangeRounder}; nothing in the program calls it yet.
 */
final class DoubleRangeRounder implements RangeRounder {
}
