package com.epages.search.popularity.clickcount;

import org.springframework.data.repository.CrudRepository;

/**
 * The click counts, with the increment of ClickCountRepositoryCustom.
 */
public interface ClickCountRepository extends CrudRepository<ClickCount, String>, ClickCountRepositoryCustom {
}
