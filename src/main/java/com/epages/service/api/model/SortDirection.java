/*
 * Two sort orders whose constants are lowercase, so valueOf needs lowercase text.
 */
package com.epages.service.api.model;

public enum SortDirection {
    asc, desc
}
