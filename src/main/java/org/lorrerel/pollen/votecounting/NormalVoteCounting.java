package org.lorrerel.pollen.votecounting;

import java.util.List;

import org.lorrerel.pollen.votecounting.api.model.Ballot;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingType;

/**
 * A value of 1 marks each chosen choice; a choice scores the sum of the weights of its voters.
 */
public class NormalVoteCounting implements VoteCounting {

    @Override
    public VoteCountingType getType() {

        return new VoteCountingType(1, "NORMAL", "Each voter chooses one or more choices; the most chosen wins.");
    }

    @Override
    public double score(String choiceId, List<String> choiceIds, List<Ballot> ballots) {

        return ballots.stream().filter(ballot -> {
            Double value = VoteCounting.value(ballot, choiceId);
            return value != null && value > 0;
        }).mapToDouble(Ballot::weight).sum();
    }
}
