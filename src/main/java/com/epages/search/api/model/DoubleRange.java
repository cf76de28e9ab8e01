package com.epages.search.api.model;

/**
 * A range of numbers a numeric field is filtered by; an open end is null.
 */
public final class DoubleRange {

    public static final DoubleRange EMPTY = new DoubleRange(null, null);

    private final Double from;
    private final Double to;

    public DoubleRange(Double from, Double to) {
        this.from = from;
        this.to = to;
    }

    public Double getFrom() {
        return from;
    }

    public Double getTo() {
        return to;
    }

    @Override
    public String toString() {
        return "[" + (from == null ? "*" : from) + " TO " + (to == null ? "*" : to) + "]";
    }
}
