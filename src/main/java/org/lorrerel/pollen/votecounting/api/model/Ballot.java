package org.lorrerel.pollen.votecounting.api.model;

import java.util.Map;

/**
 * One vote as the counting sees it: its weight and the value given to each choice id.
 */
public record Ballot(double weight, Map<String, Double> values) {
}
