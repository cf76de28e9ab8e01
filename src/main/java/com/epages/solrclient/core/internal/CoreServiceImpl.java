/*
 * Asks Solr's core admin for status through the admin client and turns each core entry into a
 * CoreInfo. A request failure becomes an IllegalStateException.
 */
package com.epages.solrclient.core.internal;

import com.epages.solrclient.core.CoreInfos;
import com.epages.solrclient.core.CoreService;
import com.epages.solrclient.core.SolrCoreConfiguration;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.request.CoreAdminRequest;
import org.apache.solr.common.util.NamedList;

/**
 * Reads the cores' status from Solr's core admin.
 */
final class CoreServiceImpl implements CoreService {

	private final SolrCoreConfiguration config;

	@Inject
	public CoreServiceImpl(SolrCoreConfiguration config) {
		this.config = config;
	}

	@Override
	public CoreInfos getCores() {
		// A null name makes the status request cover every core.
		return getCores(null);
	}

	@Override
	public CoreInfos getCores(String name) {
		NamedList<NamedList<Object>> status;
		try {
			status = CoreAdminRequest.getStatus(name, config.getAdminClient()).getCoreStatus();
		} catch (SolrServerException | IOException e) {
			// The cause is kept, and callers get an unchecked exception in place of SolrJ's
			// checked ones.
			throw new IllegalStateException("Solr core status not available", e);
		}
		CoreInfos infos = new CoreInfos();
		for (Map.Entry<String, NamedList<Object>> core : status) {
			// Solr answers an unknown core name with an empty entry.
			if (core.getValue().get("name") != null) {
				infos.getCores().add(toCoreInfo(core.getValue()));
			}
		}
		return infos;
	}

	private static CoreInfos.CoreInfo toCoreInfo(NamedList<Object> core) {
		CoreInfos.CoreInfo info = new CoreInfos.CoreInfo();
		info.setName((String) core.get("name"));
		info.setInstanceDir((String) core.get("instanceDir"));
		info.setDataDir((String) core.get("dataDir"));
		info.setStartTime((Date) core.get("startTime"));
		// The casts rely on Solr's status types, a Number for uptime and a Date for startTime; a
		// missing uptime or index entry fails with a NullPointerException.
		info.setUptime(((Number) core.get("uptime")).longValue());
		// numDocs and sizeInBytes sit in the nested "index" list, not at the core's top level.
		NamedList<?> index = (NamedList<?>) core.get("index");
		info.setNumDocs(((Number) index.get("numDocs")).longValue());
		info.setSizeInBytes(((Number) index.get("sizeInBytes")).longValue());
		return info;
	}
}
