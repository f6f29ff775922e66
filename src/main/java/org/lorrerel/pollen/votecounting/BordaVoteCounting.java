package org.lorrerel.pollen.votecounting;

import java.util.List;

import org.lorrerel.pollen.votecounting.api.model.Ballot;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingType;

/**
 * Values are ranks: a rank r among n choices earns n - r + 1 points, weighted; an unranked choice
 * earns none.
 */
public class BordaVoteCounting implements VoteCounting {

    @Override
    public VoteCountingType getType() {

        return new VoteCountingType(5, "BORDA", "Each voter ranks the choices; better ranks earn more points, the most points win.");
    }

    @Override
    public double score(String choiceId, List<String> choiceIds, List<Ballot> ballots) {

        return ballots.stream().mapToDouble(ballot -> {
            Double rank = VoteCounting.value(ballot, choiceId);
            return rank == null ? 0 : ballot.weight() * (choiceIds.size() - rank + 1);
        }).sum();
    }
}
