package com.epages.service.api.soap;

import com.epages.service.api.ProductTypeService;

/**
 * Bound by ServiceApiSoapPlugin as the {@link ProductTypeService}; nothing calls it yet.
 */
final class ProductTypeServiceImpl implements ProductTypeService {
}
