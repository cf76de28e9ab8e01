package com.epages.service.api.model;

/**
 * Whether a price includes tax (gross) or not (net).
 */
public enum TaxType {
    GROSS, NET
}
