/*
 * A counting method's id, name and description, as VoteCounting reports them.
 */
package org.lorrerel.pollen.votecounting.api.model;

public record VoteCountingType(int id, String name, String description) {
}
