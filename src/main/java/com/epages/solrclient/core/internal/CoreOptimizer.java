package com.epages.solrclient.core.internal;

/**
 * Bound by CorePlugin as a singleton; nothing in the program calls it yet.
 */
final class CoreOptimizer {
}
