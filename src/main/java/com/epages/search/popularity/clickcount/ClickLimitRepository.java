package com.epages.search.popularity.clickcount;

import org.springframework.data.repository.CrudRepository;

/**
 * The clicks counted per IP.
 */
public interface ClickLimitRepository extends CrudRepository<ClickLimit, String> {
}
