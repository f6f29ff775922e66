/*
 * Computes the results of a poll question once its resultsVisibility allows the caller, turning
 * the stored votes into ballots and handing them to the VoteCounting picked by the question's
 * voteCountingType. A GROUP poll is counted per voter list, by matching each vote's member token
 * to the list's members; the main result then sums those group scores times each list's weight and
 * has VoteCounting.rank order them. The available counting types are listed from VoteCounting.ALL.
 */
package org.lorrerel.pollen.services.service;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.PollType;
import org.lorrerel.pollen.persistence.entity.Question;
import org.lorrerel.pollen.persistence.entity.Vote;
import org.lorrerel.pollen.persistence.entity.VoterList;
import org.lorrerel.pollen.votecounting.VoteCounting;
import org.lorrerel.pollen.votecounting.api.model.Ballot;
import org.lorrerel.pollen.votecounting.api.model.GroupResult;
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

        // An unknown counting id gives 404.
        return VoteCounting.byId(id).orElseThrow(() -> new NotFoundException("No vote counting " + id));
    }

    protected Poll getVisibleResults(String pollId, String permission) {

        Poll poll = pollService.getPoll(pollId, permission);
        // The poll is first read with the permission, then the results are checked against its
        // resultsVisibility, giving 403 when hidden.
        if (!pollService.isVisible(poll, poll.resultsVisibility, permission)) {
            throw new ForbiddenException();
        }
        return poll;
    }

    /**
     * @return the result of a question, as the poll's resultsVisibility allows; in a GROUP poll,
     *         each group's scores count with its weight
     */
    public VoteCountingResult getMainResult(String pollId, String questionId, String permission) {

        Poll poll = getVisibleResults(pollId, permission);
        Question question = choiceService.getQuestion(poll, questionId);
        VoteCounting counting = getVoteCounting(question.voteCountingType);
        // Outside GROUP polls every vote of the poll counts in one tally.
        if (poll.type != PollType.GROUP) {
            Map<String, String> choices = choiceNames(question);
            return counting.count(choices, ballots(choices.keySet(), Vote.list("poll", poll)));
        }
        Map<String, Double> scores = new HashMap<>();
        List<GroupResult> groups = groupResults(poll, question, counting);
        for (GroupResult group : groups) {
            // Weighted sum per choice: list A of weight 2 scoring choice c 3 and list B of weight
            // 1 scoring it 1 give c 2×3 + 1×1 = 7.
            group.result().scores().forEach(score -> scores.merge(score.choiceId(), group.weight() * score.score(), Double::sum));
        }
        // Choices that no group scored get 0, so every choice of the question is ranked.
        question.choices.forEach(choice -> scores.putIfAbsent(choice.id, 0d));
        // Passed to rank as whether anything was voted: true once some group has a winner.
        boolean voted = groups.stream().anyMatch(group -> !group.result().winners().isEmpty());
        return VoteCounting.rank(counting.getType().id(), choiceNames(question), scores, voted);
    }

    /**
     * @return the result of each voter list of a GROUP poll, as its resultsVisibility allows; 404
     *         for another poll
     */
    public List<GroupResult> getGroupResult(String pollId, String questionId, String permission) {

        Poll poll = getVisibleResults(pollId, permission);
        if (poll.type != PollType.GROUP) {
            throw new NotFoundException("Poll " + pollId + " has no groups");
        }
        Question question = choiceService.getQuestion(poll, questionId);
        return groupResults(poll, question, getVoteCounting(question.voteCountingType));
    }

    protected List<GroupResult> groupResults(Poll poll, Question question, VoteCounting counting) {

        Map<String, String> choices = choiceNames(question);
        List<Vote> votes = Vote.list("poll", poll);
        // Lists come in name order; votes are loaded once and filtered per list. A vote whose
        // member token is in no list counts in no group.
        return VoterList.<VoterList> list("poll = ?1 order by name", poll).stream().map(list -> {
            Set<String> tokens = list.members.stream().map(member -> member.token).collect(Collectors.toSet());
            List<Vote> groupVotes = votes.stream().filter(vote -> tokens.contains(vote.memberToken)).toList();
            return new GroupResult(list.id, list.name, list.weight, counting.count(choices, ballots(choices.keySet(), groupVotes)));
        }).toList();
    }

    /**
     * @return each choice id of the question with its label
     */
    protected Map<String, String> choiceNames(Question question) {

        Map<String, String> names = new LinkedHashMap<>();
        // The LinkedHashMap keeps the question's choice order in the result.
        question.choices.forEach(choice -> names.put(choice.id, choice.label()));
        return names;
    }

    /**
     * @return the ballots of a question: the values that each vote gives to its choices (choiceIds),
     *         without the votes that give none
     */
    protected List<Ballot> ballots(Set<String> choiceIds, List<Vote> votes) {

        // Values that are null or belong to another question's choices are dropped, and two values
        // for one choice keep the later. For example {c1:1, cX:2, c2:null} with choices c1 and c2
        // gives {c1:1}; a ballot left empty is dropped.
        return votes.stream().map(vote -> new Ballot(vote.weight, vote.values.stream()
                .filter(value -> value.value != null && choiceIds.contains(value.choiceId))
                .collect(Collectors.toMap(value -> value.choiceId, value -> value.value, (first, second) -> second))))
                .filter(ballot -> !ballot.values().isEmpty()).toList();
    }
}
