/*
 * Finds, saves and deletes shops through a lazily obtained ShopRepository. A configuration flag
 * chooses whether a lookup must also match the request host.
 */
package com.epages.shop;

import com.epages.commons.guid.GUID;

import javax.inject.Inject;
import javax.inject.Provider;

import org.springframework.dao.EmptyResultDataAccessException;

final class ShopServiceImpl implements ShopService {

	private final ShopConfiguration config;
	private final Provider<ShopRepository> repo;

    @Inject
	public ShopServiceImpl(ShopConfiguration config, Provider<ShopRepository> repo) {
        this.repo = repo;
        this.config = config;
    }

	@Override
	public Shop find(String publicId, String host) {
        Shop shop = getShop(publicId, host);
        if (shop == null) {
            // Turns a missing shop into the Spring exception that ShopFactory converts into a
            // deferred-failure proxy.
            throw new EmptyResultDataAccessException("shop " + publicId + " was not found (Shop might not be indexed yet)", 1);
        }
        return shop;
	}

    private Shop getShop(String publicId, String host) {
        if (config.isStrictHostHeaderCheck()) {
            // The host is lowercased, matching the lowercase domain names that Shop's setters
            // store.
            return repo.get().find(publicId, (host == null) ? null : host.toLowerCase());
        } else {
            return repo.get().findByPublicId(publicId);
        }
    }

    @Override
    public void delete(GUID shopGuid) {
        repo.get().delete(shopGuid);
    }

    @Override
    public Shop save(Shop shop) {
        return repo.get().save(shop);
    }

}
