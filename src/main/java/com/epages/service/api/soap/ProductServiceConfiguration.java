/*
 * Declares the single switch that turns product availability text on or off.
 */
package com.epages.service.api.soap;

interface ProductServiceConfiguration {

  boolean isAvailabilityTextEnabled();
}
