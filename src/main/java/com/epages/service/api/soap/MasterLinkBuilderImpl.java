package com.epages.service.api.soap;

/**
 * Bound by ServiceApiSoapPlugin as the {@link MasterLinkBuilder}; nothing calls it yet.
 */
final class MasterLinkBuilderImpl implements MasterLinkBuilder {
}
