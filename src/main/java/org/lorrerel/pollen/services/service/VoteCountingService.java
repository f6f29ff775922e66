package org.lorrerel.pollen.services.service;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.Question;
import org.lorrerel.pollen.persistence.entity.Vote;
import org.lorrerel.pollen.votecounting.VoteCounting;
import org.lorrerel.pollen.votecounting.api.model.Ballot;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingResult;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingType;

@ApplicationScoped
public class VoteCountingService {

    @Inject
    PollService pollService;

    @Inject
    ChoiceService choiceService;

    public List<VoteCountingType> getVoteCountingTypes() {

        return VoteCounting.ALL.stream().map(VoteCounting::getType).toList();
    }

    public VoteCountingType getVoteCountingType(int id) {

        return getVoteCounting(id).getType();
    }

    protected VoteCounting getVoteCounting(int id) {

        return VoteCounting.byId(id).orElseThrow(() -> new NotFoundException("No vote counting " + id));
    }

    /**
     * @return the result of a question, as the poll's resultsVisibility allows
     */
    public VoteCountingResult getMainResult(String pollId, String questionId, String permission) {

        Poll poll = pollService.getPoll(pollId, permission);
        if (!pollService.isVisible(poll, poll.resultsVisibility, permission)) {
            throw new ForbiddenException();
        }
        Question question = choiceService.getQuestion(poll, questionId);
        List<Vote> votes = Vote.list("poll", poll);
        return getVoteCounting(question.voteCountingType).count(choiceNames(question), ballots(votes));
    }

    /**
     * @return each choice id of the question with its label
     */
    protected Map<String, String> choiceNames(Question question) {

        Map<String, String> names = new LinkedHashMap<>();
        question.choices.forEach(choice -> names.put(choice.id, choice.label()));
        return names;
    }

    protected List<Ballot> ballots(List<Vote> votes) {

        return votes.stream().map(vote -> new Ballot(vote.weight, vote.values.stream().filter(value -> value.value != null)
                .collect(Collectors.toMap(value -> value.choiceId, value -> value.value, (first, second) -> second))))
                .toList();
    }
}
