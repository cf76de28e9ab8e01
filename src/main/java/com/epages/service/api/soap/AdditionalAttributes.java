package com.epages.service.api.soap;

/**
 * The attributes asked for with every product request of the web service.
 */
interface AdditionalAttributes {

	String[] get();
}
