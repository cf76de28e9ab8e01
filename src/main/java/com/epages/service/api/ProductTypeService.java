package com.epages.service.api;

/**
 * Bound by ServiceApiSoapPlugin; nothing in the program calls it yet.
 */
public interface ProductTypeService {
}
