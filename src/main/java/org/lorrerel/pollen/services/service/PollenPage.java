package org.lorrerel.pollen.services.service;

import java.util.List;

/**
 * One page of a list: its elements, the page number (from 0), the page size and the total count.
 */
public record PollenPage<T>(List<T> elements, int page, int size, long total) {
}
