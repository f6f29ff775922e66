package org.lorrerel.pollen.votecounting.api.model;

import java.util.List;

/**
 * The result of a question: the scores from the best and the ids of the winning choices.
 */
public record VoteCountingResult(int voteCountingType, List<ChoiceScore> scores, List<String> winners) {
}
