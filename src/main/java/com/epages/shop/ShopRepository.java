package com.epages.shop;

import com.epages.commons.guid.GUID;

import org.springframework.data.repository.CrudRepository;

public interface ShopRepository extends CrudRepository<Shop, GUID> {

	/**
	 * Both methods are derived queries built from their names. Each returns null when nothing
	 * matches. And binds tighter than Or, so the public id is given once for each domain.
	 */
	Shop findByPublicIdAndDomainNameIgnoreCaseOrPublicIdAndSystemDomainNameIgnoreCase(String publicId, String domainName, String samePublicId, String systemDomainName);

	Shop findByPublicId(String publicId);

	/**
	 * The shop with this public id whose domain or system domain is host; implemented by
	 * ShopRepositoryCustom.
	 */
	Shop find(String publicId, String host);

}
