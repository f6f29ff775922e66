/*
 * Scores a choice as the sum, over the ballots, of each ballot's weight times the value it gives
 * that choice. Ballots of weight 2 and 1 giving 5 and 3 score 2×5 + 1×3 = 13.
 * PercentageVoteCounting reuses weightedSum.
 */
package org.lorrerel.pollen.votecounting;

import java.util.List;

import org.lorrerel.pollen.votecounting.api.model.Ballot;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingType;

/**
 * Each voter gives any number to the choices; a choice scores the weighted sum of its numbers.
 */
public class NumberVoteCounting implements VoteCounting {

    @Override
    public VoteCountingType getType() {

        return new VoteCountingType(4, "NUMBER", "Each voter gives a number to each choice; the highest weighted sum wins.");
    }

    @Override
    public double score(String choiceId, List<String> choiceIds, List<Ballot> ballots) {

        return weightedSum(choiceId, ballots);
    }

    static double weightedSum(String choiceId, List<Ballot> ballots) {

        return ballots.stream().mapToDouble(ballot -> {
            Double value = VoteCounting.value(ballot, choiceId);
            // A ballot with no value for the choice adds 0; a negative value lowers the score.
            return value == null ? 0 : ballot.weight() * value;
        }).sum();
    }
}
