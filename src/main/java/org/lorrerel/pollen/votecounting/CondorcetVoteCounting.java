package org.lorrerel.pollen.votecounting;

import java.util.List;

import org.lorrerel.pollen.votecounting.api.model.Ballot;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingType;

/**
 * Values are ranks, 1 the best, an unranked choice after all ranked ones. Each pair of choices
 * meets in a duel won by the one that more weight prefers; a choice scores its duels won.
 */
public class CondorcetVoteCounting implements VoteCounting {

    @Override
    public VoteCountingType getType() {

        return new VoteCountingType(3, "CONDORCET", "Each voter ranks the choices; the choice that wins the most duels wins.");
    }

    @Override
    public double score(String choiceId, List<String> choiceIds, List<Ballot> ballots) {

        return choiceIds.stream().filter(other -> !other.equals(choiceId)
                && preferring(choiceId, other, ballots) > preferring(other, choiceId, ballots)).count();
    }

    /**
     * @return the weight of the ballots that rank choice before other
     */
    protected double preferring(String choice, String other, List<Ballot> ballots) {

        return ballots.stream().filter(ballot -> rank(ballot, choice) < rank(ballot, other)).mapToDouble(Ballot::weight).sum();
    }

    protected double rank(Ballot ballot, String choiceId) {

        Double rank = VoteCounting.value(ballot, choiceId);
        return rank == null ? Double.MAX_VALUE : rank;
    }
}
