package com.epages.service.api.soap;

import com.epages.service.api.VariationSummaryService;

/**
 * Bound by ServiceApiSoapPlugin as the {@link VariationSummaryService}; nothing calls it yet.
 */
final class VariationSummaryServiceImpl implements VariationSummaryService {
}
