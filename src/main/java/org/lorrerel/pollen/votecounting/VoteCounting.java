package org.lorrerel.pollen.votecounting;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.lorrerel.pollen.votecounting.api.model.Ballot;
import org.lorrerel.pollen.votecounting.api.model.ChoiceScore;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingResult;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingType;

/**
 * A vote-counting method: it scores each choice from the ballots, the best score first.
 */
public interface VoteCounting {

    List<VoteCounting> ALL = List.of(new NormalVoteCounting(), new PercentageVoteCounting(), new CondorcetVoteCounting(),
            new NumberVoteCounting(), new BordaVoteCounting());

    static Optional<VoteCounting> byId(int id) {

        return ALL.stream().filter(counting -> counting.getType().id() == id).findFirst();
    }

    VoteCountingType getType();

    /**
     * @return the score of one choice among choiceIds
     */
    double score(String choiceId, List<String> choiceIds, List<Ballot> ballots);

    /**
     * Scores and ranks the choices (id to name, in their order); the winners are the choices of
     * rank 1, when there is a ballot.
     */
    default VoteCountingResult count(Map<String, String> choices, List<Ballot> ballots) {

        List<String> choiceIds = List.copyOf(choices.keySet());
        Map<String, Double> scores = new HashMap<>();
        choiceIds.forEach(choiceId -> scores.put(choiceId, score(choiceId, choiceIds, ballots)));
        return rank(getType().id(), choices, scores, !ballots.isEmpty());
    }

    static VoteCountingResult rank(int type, Map<String, String> choices, Map<String, Double> scores, boolean voted) {

        List<ChoiceScore> ranked = choices.keySet().stream()
                .map(id -> new ChoiceScore(id, choices.get(id), scores.get(id),
                        1 + (int) scores.values().stream().filter(other -> other > scores.get(id)).count()))
                .sorted(Comparator.comparingInt(ChoiceScore::rank)).toList();
        List<String> winners = ranked.stream().filter(score -> voted && score.rank() == 1).map(ChoiceScore::choiceId).toList();
        return new VoteCountingResult(type, ranked, winners);
    }

    /**
     * @return the value that a ballot gives to a choice, or null
     */
    static Double value(Ballot ballot, String choiceId) {

        return ballot.values().get(choiceId);
    }
}
