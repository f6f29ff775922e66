package org.lorrerel.pollen.services.service;

import java.util.List;

import io.quarkus.hibernate.orm.panache.PanacheQuery;

/**
 * One page of a list: its elements, the page number (from 0), the page size and the total count.
 */
public record PollenPage<T>(List<T> elements, int page, int size, long total) {

    /**
     * @return that page of the query's results: page 0 and 20 elements when not given
     */
    public static <T> PollenPage<T> of(PanacheQuery<T> query, Integer page, Integer size) {

        int pageIndex = page == null ? 0 : page;
        int pageSize = size == null ? 20 : size;
        return new PollenPage<>(query.page(pageIndex, pageSize).list(), pageIndex, pageSize, query.count());
    }
}
