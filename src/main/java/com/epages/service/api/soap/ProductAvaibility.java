/*
 * Lets the availability configuration add product attribute names and report whether it is on.
 */
package com.epages.service.api.soap;

import java.util.List;

public interface ProductAvaibility {
	void addValue(List<String> values);

	boolean isEnabled();
}
