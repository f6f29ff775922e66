package org.lorrerel.pollen.votecounting.api.model;

/**
 * The result of one voter list of a GROUP poll, with the weight of that group.
 */
public record GroupResult(String voterListId, String name, double weight, VoteCountingResult result) {
}
