/*
 * Wires the Solr core module into Guice: the core configuration and core service get singleton
 * implementations, and CoreResource is registered as a REST resource.
 */
package com.epages.solrclient.core.internal;

import com.epages.plugin.AbstractPlugin;
import com.epages.solrclient.core.CoreService;
import com.epages.solrclient.core.SolrCoreConfiguration;
import com.google.inject.Scopes;

public final class CorePlugin extends AbstractPlugin {

	/** {@inheritDoc} */
	@Override
	protected void configure() {
		bind(SolrCoreConfiguration.class).to(SolrCoreConfigurationImpl.class).in(Scopes.SINGLETON);
		bind(CoreService.class).to(CoreServiceImpl.class).in(Scopes.SINGLETON);
		// Bound to itself, so the concrete optimizer class is injected directly.
		bind(CoreOptimizer.class).in(Scopes.SINGLETON);
		
		bindToJaxRs(CoreResource.class);
		
	}
}
