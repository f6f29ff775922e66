/*
 * Implements CommentApi by converting between CommentModel and the Comment entity with RestMapper
 * and calling CommentService. Every call passes null as the second argument, which is the slot
 * that the class comment ties to questions. Inbound models go through fromComment, and results go
 * back through toComment.
 */
package org.lorrerel.pollen.rest.api.v2;

import java.util.List;

import jakarta.inject.Inject;

import org.lorrerel.pollen.rest.api.v2.api.CommentApi;
import org.lorrerel.pollen.rest.api.v2.model.CommentModel;
import org.lorrerel.pollen.services.service.CommentService;
import org.lorrerel.pollen.services.service.InvalidFormException;

/**
 * The comments on a poll itself (not on its questions).
 */
public class CommentResource implements CommentApi {

    @Inject
    RestMapper mapper;

    @Inject
    CommentService commentService;

    @Override
    public CommentModel createPollComment(String pollId, CommentModel comment, String permission) throws InvalidFormException {

        // fromComment keeps only the author name and text, so the id, date and permission the
        // client sends never reach the service; the returned model carries the values the service
        // set.
        return mapper.toComment(commentService.addComment(pollId, null, mapper.fromComment(comment), permission));
    }

    @Override
    public void deletePollComment(String pollId, String commentId, String permission) {

        // Returns nothing; an unknown comment or permission is left for the service to report.
        commentService.deleteComment(pollId, null, commentId, permission);
    }

    @Override
    public List<CommentModel> getPollComments(String pollId, String permission) {

        // Maps each entity in the order the service returns them; an empty list yields an empty
        // JSON array.
        return commentService.getComments(pollId, null, permission).stream().map(mapper::toComment).toList();
    }

    @Override
    public CommentModel updatePollComment(String pollId, String commentId, CommentModel comment, String permission)
            throws InvalidFormException {

        // The commentId in the path picks the comment, and the body supplies only the new author
        // name and text.
        return mapper.toComment(commentService.editComment(pollId, null, commentId, mapper.fromComment(comment), permission));
    }
}
