/*
 * Divides the choice's weighted sum by the total weight of all ballots, so a ballot without a
 * value still counts in the average.
 */
package org.lorrerel.pollen.votecounting;

import java.util.List;

import org.lorrerel.pollen.votecounting.api.model.Ballot;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingType;

/**
 * Each voter shares 100 among the choices; a choice scores the weighted average of its shares.
 */
public class PercentageVoteCounting implements VoteCounting {

    @Override
    public VoteCountingType getType() {

        return new VoteCountingType(2, "PERCENTAGE", "Each voter shares 100 points among the choices; the highest average wins.");
    }

    @Override
    public double score(String choiceId, List<String> choiceIds, List<Ballot> ballots) {

        double weights = ballots.stream().mapToDouble(Ballot::weight).sum();
        // With no ballots the result is 0; otherwise weights 2 and 1 giving 60 and 30 score 150/3
        // = 50.
        return weights == 0 ? 0 : NumberVoteCounting.weightedSum(choiceId, ballots) / weights;
    }
}
