/*
 * Keeps a click count per IP in ClickLimitRepository and refuses clicks once the configured limit
 * is reached.
 */
package com.epages.search.popularity.clickcount;

import com.epages.search.popularity.SearchPopularityConfig;

import javax.inject.Inject;

class ClickLimitServiceImpl implements ClickLimitService {

    private final ClickLimitRepository repository;
    private final SearchPopularityConfig config;

    @Inject
    public ClickLimitServiceImpl(ClickLimitRepository repository, SearchPopularityConfig config) {
        this.repository = repository;
        this.config = config;
    }

    @Override
    public boolean checkIp(String ip) {
        if (ip == null) {
            return false;
        }
        ClickLimit clicks = repository.findOne(ip);
        if (clicks == null) {
            clicks = new ClickLimit(ip);
        } else if (clicks.getCount() >= config.getClickLimit()) {
            return false;
        }
        // A new IP starts at 0, so its first click is saved as 1.
        clicks.increment();
        repository.save(clicks);
        return true;
    }
}
