package com.epages.plugin;

import com.google.inject.AbstractModule;

/**
 * A plugin that is installed before all others: the program reads the settings through it to
 * decide which {@link AbstractPlugin}s to install.
 */
public abstract class AbstractBasicPlugin extends AbstractModule {
}
