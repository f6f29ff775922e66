/*
 * Adds, edits, deletes and reads the comments of a poll, and every call first loads the poll
 * through pollService.getPoll with the caller's permission. A new comment gets a random UUID
 * token, which is handed back in its permission field. The protected getComment accepts that token
 * as the comment's own right, and otherwise asks for admin rights to change the comment or for
 * commentsVisibility to read it. checkComment gathers every failing rule before apply copies the
 * fields, so apply relies on that check having passed.
 */
package org.lorrerel.pollen.services.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.Comment;
import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

/**
 * The comments of a poll; questionId names the question commented on, null for the poll itself.
 */
@ApplicationScoped
public class CommentService {

    @Inject
    PollService pollService;

    @Inject
    ChoiceService choiceService;

    @Inject
    PollenSecurityContext securityContext;

    /**
     * Records a comment, with the connected user if any; its token is shown in permission.
     */
    @Transactional
    public Comment addComment(String pollId, String questionId, Comment input, String permission) throws InvalidFormException {

        Poll poll = pollService.getPoll(pollId, permission);
        Comment comment = new Comment();
        comment.poll = poll;
        // The question is looked up within this poll; a null questionId leaves question null,
        // which makes the comment one on the poll itself.
        comment.question = questionId == null ? null : choiceService.getQuestion(poll, questionId);
        // The check must come before apply, because apply calls trim on authorName and would fail
        // on a null name.
        checkComment(input);
        comment.author = securityContext.getConnectedUser();
        // A random UUID token is the only thing that lets a writer without admin rights edit or
        // delete this comment later.
        comment.token = UUID.randomUUID().toString();
        apply(comment, input);
        comment.persist();
        // Set after persist, so the caller gets the token as the permission to send back to
        // editComment or deleteComment.
        comment.permission = comment.token;
        return comment;
    }

    @Transactional
    public Comment editComment(String pollId, String questionId, String commentId, Comment input, String permission)
            throws InvalidFormException {

        // With edit true, commentsVisibility is not enough: the caller needs the comment's token
        // or the poll's admin rights.
        Comment comment = getComment(pollId, questionId, commentId, permission, true);
        checkComment(input);
        apply(comment, input);
        return comment;
    }

    @Transactional
    public void deleteComment(String pollId, String questionId, String commentId, String permission) {

        // The same rights as editComment: the comment's token or the poll's admin rights.
        getComment(pollId, questionId, commentId, permission, true).delete();
    }

    /**
     * @return the comment, to its author (its token) or as commentsVisibility allows
     */
    public Comment getComment(String pollId, String questionId, String commentId, String permission) {

        return getComment(pollId, questionId, commentId, permission, false);
    }

    /**
     * @return the comments, as commentsVisibility allows
     */
    public List<Comment> getComments(String pollId, String questionId, String permission) {

        Poll poll = pollService.getPoll(pollId, permission);
        // The list is checked only against commentsVisibility; a comment token grants nothing
        // here, since no single comment is addressed.
        if (!pollService.isVisible(poll, poll.commentsVisibility, permission)) {
            throw new ForbiddenException();
        }
        // Poll-level comments need "question is null" so that comments on questions are left out.
        // Question comments are matched by the question alone, which getQuestion has already tied
        // to this poll. Both are ordered by date.
        return questionId == null ? Comment.list("poll = ?1 and question is null order by date", poll)
                : Comment.list("question = ?1 order by date", choiceService.getQuestion(poll, questionId));
    }

    /**
     * @return the comment, to its author (its token), or else with the admin rights to edit it, as
     *         commentsVisibility allows to read it
     */
    protected Comment getComment(String pollId, String questionId, String commentId, String permission, boolean edit) {

        Poll poll = pollService.getPoll(pollId, permission);
        // The search is limited to this poll, so the id of another poll's comment gives 404. The
        // filter then compares questionId with the comment's question id, null matching null, so
        // addressing a poll comment with a question id, or the reverse, also gives 404.
        Comment comment = Comment.<Comment> find("poll = ?1 and id = ?2", poll, commentId).firstResultOptional()
                .filter(found -> Objects.equals(questionId, found.question == null ? null : found.question.id))
                .orElseThrow(() -> new NotFoundException("No comment " + commentId));
        boolean allowed = edit ? pollService.isAdmin(poll, permission)
                : pollService.isVisible(poll, poll.commentsVisibility, permission);
        // A permission equal to the comment's token always passes. For example, the writer's token
        // is enough to delete the comment even when it gives no admin rights on the poll.
        if (!comment.token.equals(permission) && !allowed) {
            throw new ForbiddenException();
        }
        return comment;
    }

    /**
     * Throws the COMMENT_* rules that a comment breaks.
     */
    protected void checkComment(Comment input) throws InvalidFormException {

        // Both rules are checked before throwing, so the caller sees every failing field at once.
        List<PollenError> errors = new ArrayList<>();
        if (input.authorName == null || input.authorName.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.COMMENT_AUTHOR_NAME_MANDATORY, "authorName"));
        }
        if (input.text == null || input.text.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.COMMENT_CONTENT_MANDATORY, "text"));
        }
        InvalidFormException.throwIfAny(errors);
    }

    protected void apply(Comment comment, Comment input) {

        // Only the name is trimmed; the text is stored as given.
        comment.authorName = input.authorName.trim();
        comment.text = input.text;
    }
}
