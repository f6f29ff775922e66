/*
 * Decides who may read or administer a poll, and creates, edits, clones, closes, assigns, deletes
 * and lists polls. A permission string is matched against the poll's admin token, a vote's token,
 * a voter list member's token or a comment's token, and the connected user from securityContext is
 * compared with the poll's creator or a vote's voter. getPoll and getAdminPoll are the gates the
 * other methods go through. Writes run checkPoll before apply, which needs a checked poll, and new
 * polls get their admin token from persistWithToken.
 */
package org.lorrerel.pollen.services.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.Choice;
import org.lorrerel.pollen.persistence.entity.Comment;
import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.persistence.entity.PollType;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.persistence.entity.Question;
import org.lorrerel.pollen.persistence.entity.Visibility;
import org.lorrerel.pollen.persistence.entity.Vote;
import org.lorrerel.pollen.persistence.entity.VoterListMember;
import org.lorrerel.pollen.votecounting.api.model.PollenError;


@ApplicationScoped
public class PollService {

    /**
     * Source of the connected user; getConnectedUser may give null, as the checks below allow,
     * while requireUser is used where a user is needed.
     */
    @Inject
    PollenSecurityContext securityContext;

    @Inject
    ChoiceService choiceService;

    /**
     * @return true when the permission token is the poll's admin token, or the connected user is
     *         its creator
     */
    public boolean isAdmin(Poll poll, String permission) {

        // The admin token is tried first; a null permission never matches, and neither does a poll
        // whose adminToken is null.
        if (permission != null && permission.equals(poll.adminToken)) {
            return true;
        }
        PollenUser user = securityContext.getConnectedUser();
        return user != null && poll.creator != null && user.id.equals(poll.creator.id);
    }

    /**
     * @return true when the poll may be read: anyone for a FREE poll, a token of the poll otherwise
     */
    public boolean canRead(Poll poll, String permission) {

        // && binds tighter than ||, so findByToken runs only for a non-null permission. A FREE
        // poll is accepted before any token query runs, and each later check is a database lookup
        // tried only when the earlier ones fail.
        return poll.type == PollType.FREE || isAdmin(poll, permission) || isVoteToken(poll, permission)
                || permission != null && VoterListMember.findByToken(poll, permission) != null
                || isCommentToken(poll, permission);
    }

    protected boolean isCommentToken(Poll poll, String permission) {

        // A count above zero is enough, so several comments sharing one token still match.
        return permission != null && Comment.count("poll = ?1 and token = ?2", poll, permission) > 0;
    }

    protected boolean isVoteToken(Poll poll, String permission) {

        return permission != null && Vote.count("poll = ?1 and token = ?2", poll, permission) > 0;
    }

    /**
     * @return true when the permission (or the connected user) is one of a voter of the poll
     */
    public boolean hasVoted(Poll poll, String permission) {

        PollenUser user = securityContext.getConnectedUser();
        // Counts as voted when permission is a vote's own token, or the memberToken of a vote, or
        // when the connected user is the voter of a vote of this poll.
        return isVoteToken(poll, permission)
                || permission != null && Vote.count("poll = ?1 and memberToken = ?2", poll, permission) > 0
                || user != null && Vote.count("poll = ?1 and voter = ?2", poll, user) > 0;
    }

    /**
     * @return true when what a visibility guards (comments, results, votes) may be seen
     */
    public boolean isVisible(Poll poll, Visibility visibility, String permission) {

        // The switch covers every Visibility case; a null visibility makes the switch throw a
        // NullPointerException.
        return switch (visibility) {
            case EVERYBODY -> canRead(poll, permission);
            case VOTERS -> isAdmin(poll, permission) || hasVoted(poll, permission);
            case CREATOR -> isAdmin(poll, permission);
        };
    }

    protected Poll findPoll(String pollId) {

        // An unknown id becomes a NotFoundException, i.e. a 404.
        return Poll.<Poll> findByIdOptional(pollId).orElseThrow(() -> new NotFoundException("No poll " + pollId));
    }

    /**
     * @return the poll when the permission (or the connected user) may read it; 403 otherwise
     */
    public Poll getPoll(String pollId, String permission) {

        // The lookup comes before the check, so an unknown id gives 404 even to a caller without
        // permission.
        Poll poll = findPoll(pollId);
        if (!canRead(poll, permission)) {
            throw new ForbiddenException();
        }
        return poll;
    }

    /**
     * @return the poll when the permission (or the connected user) gives its admin rights; 403
     *         otherwise
     */
    public Poll getAdminPoll(String pollId, String permission) {

        Poll poll = findPoll(pollId);
        if (!isAdmin(poll, permission)) {
            throw new ForbiddenException();
        }
        return poll;
    }

    /**
     * Creates a poll, its creator being the connected user if any; its admin token is shown in
     * permission.
     */
    @Transactional
    public Poll createPoll(Poll input) throws InvalidFormException {

        // Validation runs before anything is created, so invalid input persists nothing; apply
        // relies on the non-blank title and non-empty questions that checkPoll demands.
        checkPoll(input);
        Poll poll = new Poll();
        // Null for an anonymous caller; such a poll can later be claimed through assignPoll.
        poll.creator = securityContext.getConnectedUser();
        apply(poll, input);
        return persistWithToken(poll);
    }

    @Transactional
    public Poll editPoll(String pollId, Poll input, String permission) throws InvalidFormException {

        // The admin check comes first, so a caller without rights gets 403 rather than form
        // errors.
        Poll poll = getAdminPoll(pollId, permission);
        checkPoll(input);
        // The poll is a managed entity inside the transaction, so its changes are written at
        // commit without an explicit persist.
        apply(poll, input);
        return poll;
    }

    /**
     * A new poll with the same settings, questions and choices, and its own admin token.
     */
    @Transactional
    public Poll clonePoll(String pollId, String permission) {

        Poll source = getAdminPoll(pollId, permission);
        Poll poll = new Poll();
        poll.creator = securityContext.getConnectedUser();
        // The source is not passed through checkPoll again. The new poll has no questions to match
        // by id, so apply builds its questions and choices anew.
        apply(poll, source);
        // apply does not copy closed, so it is carried over here.
        poll.closed = source.closed;
        // The clone gets a fresh admin token of its own; the source's token gives no rights on it.
        return persistWithToken(poll);
    }

    @Transactional
    public void deletePoll(String pollId, String permission) {

        getAdminPoll(pollId, permission).delete();
    }

    /**
     * Makes the connected user the creator of a poll that has none.
     */
    @Transactional
    public Poll assignPoll(String pollId, String permission) throws InvalidFormException {

        // requireUser runs first, so a call without a connected user fails before the poll is
        // looked up.
        PollenUser user = securityContext.requireUser();
        Poll poll = getAdminPoll(pollId, permission);
        // Only an unowned poll can be claimed; an owned one is never handed to another user.
        if (poll.creator != null) {
            throw InvalidFormException.of(PollenServiceErrorIssue.POLL_ALREADY_ASSIGN, pollId);
        }
        poll.creator = user;
        return poll;
    }

    @Transactional
    public Poll setClosed(String pollId, String permission, boolean closed) {

        Poll poll = getAdminPoll(pollId, permission);
        poll.closed = closed;
        return poll;
    }

    /**
     * The connected user's polls of that filter (ALL when null), whose title holds search.
     */
    public PollenPage<Poll> getPolls(PollFilter filter, String search, Integer page, Integer size) {

        PollenUser user = securityContext.requireUser();
        Map<String, Object> parameters = new HashMap<>();
        // The query compares ids, so the user's id is passed rather than the entity.
        parameters.put("user", user.id);
        String created = "p.creator.id = :user";
        String participated = "p.id in (select v.poll.id from Vote v where v.voter.id = :user)";
        // Invited means a voter list member of the poll whose email is one of the user's validated
        // addresses.
        String invited = "p.id in (select m.voterList.poll.id from VoterListMember m where m.email in"
                + " (select e.emailAddress from UserEmailAddress e where e.user.id = :user and e.validated = true))";
        // A null filter means ALL. ALL wraps its three conditions in parentheses so that the
        // search condition added below applies to all of them.
        String query = "from Poll p where " + switch (filter == null ? PollFilter.ALL : filter) {
            case CREATED -> created;
            case PARTICIPATED -> participated;
            case INVITED -> invited;
            case ALL -> "(" + created + " or " + participated + " or " + invited + ")";
        };
        // A blank search is ignored. Otherwise it is trimmed, lower-cased and wrapped in %, e.g. "
        // Lunch " becomes %lunch%, and compared with the lower-cased title.
        if (search != null && !search.isBlank()) {
            query += " and lower(p.title) like :search";
            parameters.put("search", "%" + search.trim().toLowerCase() + "%");
        }
        // Newest polls first; PollenPage.of uses page 0 and 20 elements when they are not given.
        return PollenPage.of(Poll.find(query + " order by p.createDate desc", parameters), page, size);
    }

    protected Poll persistWithToken(Poll poll) {

        // The token is set before persist so it is stored with the poll, then copied into
        // permission so the caller of createPoll or clonePoll receives it.
        poll.adminToken = UUID.randomUUID().toString();
        poll.persist();
        poll.permission = poll.adminToken;
        return poll;
    }

    /**
     * Throws the POLL_* and CHOICE_* rules that a poll breaks.
     */
    protected void checkPoll(Poll poll) throws InvalidFormException {

        // Errors are collected rather than thrown one by one, so every broken rule is reported at
        // once.
        List<PollenError> errors = new ArrayList<>();
        if (poll.title == null || poll.title.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.POLL_TITLE_MANDATORY, "title"));
        }
        if (poll.type == null) {
            errors.add(new PollenError(PollenServiceErrorIssue.POLL_TYPE_MANDATORY, "type"));
        }
        if (poll.commentsVisibility == null) {
            errors.add(new PollenError(PollenServiceErrorIssue.POLL_COMMENTS_VISIBILITY_MANDATORY, "commentsVisibility"));
        }
        if (poll.resultsVisibility == null) {
            errors.add(new PollenError(PollenServiceErrorIssue.POLL_RESULTS_VISIBILITY_MANDATORY, "resultsVisibility"));
        }
        if (poll.votesVisibility == null) {
            errors.add(new PollenError(PollenServiceErrorIssue.POLL_VOTES_VISIBILITY_MANDATORY, "votesVisibility"));
        }
        // Checked only when both dates are set; an end date equal to the begin date passes.
        if (poll.beginDate != null && poll.endDate != null && poll.endDate.isBefore(poll.beginDate)) {
            errors.add(new PollenError(PollenServiceErrorIssue.POLL_END_DATE_BEFORE_BEGIN_DATE, poll.endDate.toString()));
        }
        // A blank creator email is accepted here and turned into null by apply.
        if (poll.creatorEmail != null && !poll.creatorEmail.isBlank() && !MailService.isValidAddress(poll.creatorEmail)) {
            errors.add(new PollenError(PollenServiceErrorIssue.POLL_CREATOR_EMAIL_INVALID, poll.creatorEmail));
        }
        if (poll.questions == null || poll.questions.isEmpty()) {
            errors.add(new PollenError(PollenServiceErrorIssue.POLL_QUESTIONS_MANDATORY, "questions"));
        } else {
            for (Question question : poll.questions) {
                if (question.choices == null || question.choices.isEmpty()) {
                    errors.add(new PollenError(PollenServiceErrorIssue.POLL_CHOICES_MANDATORY, question.title));
                    // A question without choices has no choices to check.
                    continue;
                }
                for (int i = 0; i < question.choices.size(); i++) {
                    // Each choice is checked against the choices before it, e.g. the third choice
                    // gets a view of the first two.
                    choiceService.checkChoice(question.choices.get(i), question.choices.subList(0, i), errors);
                }
            }
        }
        // Throws only when at least one error was collected.
        InvalidFormException.throwIfAny(errors);
    }

    /**
     * Copies a checked poll's settings and questions into poll; questions and choices are matched
     * by id, the others are new or removed.
     */
    protected void apply(Poll poll, Poll input) {

        // title is non-null here because checkPoll rejects a missing one.
        poll.title = input.title.trim();
        poll.description = input.description;
        poll.type = input.type;
        poll.beginDate = input.beginDate;
        poll.endDate = input.endDate;
        poll.creatorName = input.creatorName;
        poll.creatorEmail = input.creatorEmail == null || input.creatorEmail.isBlank() ? null : input.creatorEmail.trim();
        poll.commentsVisibility = input.commentsVisibility;
        poll.resultsVisibility = input.resultsVisibility;
        poll.votesVisibility = input.votesVisibility;
        poll.choiceAddAllowed = input.choiceAddAllowed;
        List<Question> questions = new ArrayList<>();
        for (Question in : input.questions) {
            // An input question whose id matches none of the poll's questions, or is null, becomes
            // a new Question.
            Question question = poll.questions.stream().filter(existing -> existing.id.equals(in.id)).findFirst()
                    .orElseGet(Question::new);
            question.poll = poll;
            question.title = in.title;
            question.description = in.description;
            // When not given, the counting type defaults to 1.
            question.voteCountingType = in.voteCountingType == null ? 1 : in.voteCountingType;
            List<Choice> choices = new ArrayList<>();
            for (Choice inChoice : in.choices) {
                Choice choice = question.choices.stream().filter(existing -> existing.id.equals(inChoice.id)).findFirst()
                        .orElseGet(Choice::new);
                choiceService.apply(choice, inChoice, question);
                choices.add(choice);
            }
            // The choice list is refilled in place, in input order, so the list object held by the
            // question stays the same and choices missing from the input drop out.
            question.choices.clear();
            question.choices.addAll(choices);
            questions.add(question);
        }
        poll.questions.clear();
        // Questions missing from the input drop out of the poll the same way, and the rest follow
        // the input order.
        poll.questions.addAll(questions);
    }
}
