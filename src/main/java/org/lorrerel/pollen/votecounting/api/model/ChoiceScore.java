package org.lorrerel.pollen.votecounting.api.model;

/**
 * A choice's score, and its rank from 1 (the best); tied choices share a rank.
 */
public record ChoiceScore(String choiceId, String name, double score, int rank) {
}
