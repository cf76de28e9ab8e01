package com.epages.service.api.soap;

/**
 * Bound by ServiceApiSoapPlugin; nothing in the program calls it yet.
 */
interface MasterLinkBuilder {
}
