/*
 * Records, edits, reads and exports the votes of a poll. Each new vote gets a random token that
 * serves as its own permission: getOwnVote accepts it, or the poll's admin permission, before an
 * edit or delete, and getVote accepts it in place of votesVisibility. In polls other than FREE the
 * permission must be a voter list member token, which fixes the vote's name, weight and member
 * token. Every add and edit runs checkVote before apply, which replaces the voter name and all
 * values.
 */
package org.lorrerel.pollen.services.service;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.Choice;
import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.PollType;
import org.lorrerel.pollen.persistence.entity.Vote;
import org.lorrerel.pollen.persistence.entity.VoteValue;
import org.lorrerel.pollen.persistence.entity.VoterListMember;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

@ApplicationScoped
public class VoteService {

    @Inject
    PollService pollService;

    @Inject
    PollenSecurityContext securityContext;

    /**
     * Records a vote, with the connected user if any; its token is shown in permission.
     */
    @Transactional
    public Vote addVote(String pollId, Vote input, String permission) throws InvalidFormException {

        Poll poll = pollService.getPoll(pollId, permission);
        Vote vote = new Vote();
        vote.poll = poll;
        if (poll.type != PollType.FREE) {
            // The permission must be a member token of this poll; without one the vote is refused
            // with 403. The member's name overrides any name sent.
            VoterListMember member = permission == null ? null : VoterListMember.findByToken(poll, permission);
            if (member == null) {
                throw new ForbiddenException();
            }
            vote.memberToken = member.token;
            vote.weight = member.weight;
            input.voterName = member.name;
        }
        checkVote(vote, input);
        // Null when the voter is not logged in.
        vote.voter = securityContext.getConnectedUser();
        vote.token = UUID.randomUUID().toString();
        apply(vote, input);
        vote.persist();
        vote.permission = vote.token;
        return vote;
    }

    @Transactional
    public Vote editVote(String pollId, String voteId, Vote input, String permission) throws InvalidFormException {

        Vote vote = getOwnVote(pollId, voteId, permission);
        // A member vote keeps its name whatever name is sent.
        if (vote.memberToken != null) {
            input.voterName = vote.voterName;
        }
        checkVote(vote, input);
        apply(vote, input);
        return vote;
    }

    @Transactional
    public void deleteVote(String pollId, String voteId, String permission) {

        getOwnVote(pollId, voteId, permission).delete();
    }

    /**
     * @return the vote, to its voter (its token) or as votesVisibility allows
     */
    public Vote getVote(String pollId, String voteId, String permission) {

        Poll poll = pollService.getPoll(pollId, permission);
        Vote vote = findVote(poll, voteId);
        // The vote's own token sees it even when votesVisibility hides votes from that permission.
        if (!vote.token.equals(permission) && !pollService.isVisible(poll, poll.votesVisibility, permission)) {
            throw new ForbiddenException();
        }
        return vote;
    }

    /**
     * @return the votes of the poll, as votesVisibility allows
     */
    public List<Vote> getVotes(String pollId, String permission) {

        Poll poll = pollService.getPoll(pollId, permission);
        if (!pollService.isVisible(poll, poll.votesVisibility, permission)) {
            throw new ForbiddenException();
        }
        // In creation order.
        return Vote.list("poll = ?1 order by createDate", poll);
    }

    protected Vote findVote(Poll poll, String voteId) {

        // The lookup is limited to the poll, so a vote id of another poll gives 404.
        return Vote.<Vote> find("poll = ?1 and id = ?2", poll, voteId).firstResultOptional()
                .orElseThrow(() -> new NotFoundException("No vote " + voteId));
    }

    /**
     * @return the vote, when the permission is its token or the poll's admin permission
     */
    protected Vote getOwnVote(String pollId, String voteId, String permission) {

        Poll poll = pollService.getPoll(pollId, permission);
        Vote vote = findVote(poll, voteId);
        if (!vote.token.equals(permission) && !pollService.isAdmin(poll, permission)) {
            throw new ForbiddenException();
        }
        return vote;
    }

    /**
     * Throws the VOTE_* rules that a vote of its poll breaks.
     */
    protected void checkVote(Vote vote, Vote input) throws InvalidFormException {

        Poll poll = vote.poll;
        List<PollenError> errors = new ArrayList<>();
        Instant now = Instant.now();
        // A null begin or end date sets no limit; the closed flag ends voting whatever endDate
        // says.
        if (poll.beginDate != null && now.isBefore(poll.beginDate)) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTE_NOT_STARTED, poll.beginDate.toString()));
        }
        if (poll.closed || poll.endDate != null && now.isAfter(poll.endDate)) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTE_FINISHED, poll.id));
        }
        // A member may have one vote per token; a free voter name must be unique ignoring case and
        // surrounding spaces. The id condition leaves out the vote being edited, so keeping one's
        // own name is allowed.
        if (input.voterName == null || input.voterName.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTE_NAME_MANDATORY, "voterName"));
        } else if (vote.memberToken != null
                ? Vote.count("poll = ?1 and memberToken = ?2 and id <> ?3", poll, vote.memberToken, vote.id) > 0
                : Vote.count("poll = ?1 and lower(voterName) = ?2 and id <> ?3", poll,
                        input.voterName.trim().toLowerCase(), vote.id) > 0) {
            errors.add(new PollenError(PollenServiceErrorIssue.VOTE_NAME_ALREADY_EXIST, input.voterName));
        }
        InvalidFormException.throwIfAny(errors);
    }

    protected void apply(Vote vote, Vote input) {

        // All earlier values are replaced by the sent ones, with their choice ids as sent.
        vote.voterName = input.voterName.trim();
        vote.values.clear();
        for (VoteValue in : input.values) {
            VoteValue value = new VoteValue();
            value.choiceId = in.choiceId;
            value.value = in.value;
            value.vote = vote;
            vote.values.add(value);
        }
    }

    /**
     * @return the votes as CSV (separator ;): the voter's name, then the value given to each
     *         choice of each question
     */
    public String exportPoll(String pollId, String permission) {

        Poll poll = pollService.getAdminPoll(pollId, permission);
        // One column per choice of every question, in question order.
        List<Choice> choices = poll.questions.stream().flatMap(question -> question.choices.stream()).toList();
        StringBuilder csv = new StringBuilder("voterName");
        choices.forEach(choice -> csv.append(';').append(csvField(choice.question.title + " - " + choice.label())));
        csv.append('\n');
        for (Vote vote : Vote.<Vote> list("poll = ?1 order by createDate", poll)) {
            csv.append(csvField(vote.voterName));
            for (Choice choice : choices) {
                csv.append(';');
                // An empty cell when there is no value; whole numbers lose their decimals, so 3.0
                // is written "3" and 2.5 stays "2.5".
                vote.values.stream().filter(value -> choice.id.equals(value.choiceId) && value.value != null).findFirst()
                        .ifPresent(value -> csv.append(value.value % 1 == 0 ? String.valueOf(value.value.longValue()) : value.value));
            }
            csv.append('\n');
        }
        return csv.toString();
    }

    protected String csvField(String field) {

        // Fields holding ';', '"' or a newline are quoted with inner quotes doubled, so a"b
        // becomes "a""b".
        return field.chars().anyMatch(c -> c == ';' || c == '"' || c == '\n') ? '"' + field.replace("\"", "\"\"") + '"' : field;
    }
}
