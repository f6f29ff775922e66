/*
 * Exposes the comments of one poll, and the reports filed against those comments, as REST routes
 * that pass straight to CommentService or ReportService. Every poll-level route calls its
 * question-level twin with questionId null, so each operation has one call site, and a change made
 * there covers both paths. The poll id and the permission come from the request into fields, and
 * each service call gets both along with the ids from the path. PUT edits forward to the POST edit
 * methods.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.util.List;

import jakarta.inject.Inject;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;

import org.lorrerel.pollen.persistence.entity.Comment;
import org.lorrerel.pollen.persistence.entity.Report;
import org.lorrerel.pollen.persistence.entity.ReportTarget;
import org.lorrerel.pollen.services.service.CommentService;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.ReportService;

/**
 * The comments of a poll and of its questions, and their reports. A comment on the poll is one of
 * no question (questionId null).
 */
@Path("/v1/polls/{pollId}")
public class CommentApi {

    @Inject
    CommentService commentService;

    @Inject
    ReportService reportService;

    /**
     * Set from the {pollId} segment of the class path before a method runs, so every route here
     * works on that poll without taking it as a parameter.
     */
    @PathParam("pollId")
    String pollId;

    /**
     * Read from the permission query parameter and passed unchanged to every service call; it is
     * null when the request has none.
     */
    @QueryParam("permission")
    String permission;

    @POST
    @Path("/comments")
    public Comment addComment(Comment comment) throws InvalidFormException {

        // Example: POST /v1/polls/p1/comments ends in commentService.addComment("p1", null,
        // comment, permission), which is how a poll comment is stored as one of no question.
        return addQuestionComment(null, comment);
    }

    @POST
    @Path("/questions/{questionId}/comments")
    public Comment addQuestionComment(@PathParam("questionId") String questionId, Comment comment) throws InvalidFormException {

        return commentService.addComment(pollId, questionId, comment, permission);
    }

    @POST
    @Path("/questions/{questionId}/comments/{commentId}/reports")
    public Report addQuestionReport(@PathParam("questionId") String questionId, @PathParam("commentId") String commentId,
            Report report) throws InvalidFormException {

        // The target is fixed to ReportTarget.COMMENT, so reports posted here concern the comment
        // commentId; addReport reaches this with questionId null.
        return reportService.addReport(pollId, ReportTarget.COMMENT, questionId, commentId, report, permission);
    }

    @POST
    @Path("/comments/{commentId}/reports")
    public Report addReport(@PathParam("commentId") String commentId, Report report) throws InvalidFormException {

        return addQuestionReport(null, commentId, report);
    }

    @POST
    @Path("/comments/{commentId}")
    public Comment editCommentPost(@PathParam("commentId") String commentId, Comment comment) throws InvalidFormException {

        return editQuestionCommentPost(null, commentId, comment);
    }

    @POST
    @Path("/questions/{questionId}/comments/{commentId}")
    public Comment editQuestionCommentPost(@PathParam("questionId") String questionId, @PathParam("commentId") String commentId,
            Comment comment) throws InvalidFormException {

        // Both edit verbs and both path shapes end here; e.g. PUT /comments/c1 runs
        // editCommentPut, then editCommentPost, then this call with questionId null.
        return commentService.editComment(pollId, questionId, commentId, comment, permission);
    }

    @POST
    @Path("/questions/{questionId}/comments/{commentId}/reports/{reportId}")
    public Report saveQuestionReport(@PathParam("questionId") String questionId, @PathParam("commentId") String commentId,
            @PathParam("reportId") String reportId, Report report) throws InvalidFormException {

        // Uses the same fixed COMMENT target as addQuestionReport; reportId picks the report to
        // save under that comment.
        return reportService.saveReport(pollId, ReportTarget.COMMENT, questionId, commentId, reportId, report, permission);
    }

    @POST
    @Path("/comments/{commentId}/reports/{reportId}")
    public Report saveReport(@PathParam("commentId") String commentId, @PathParam("reportId") String reportId, Report report)
            throws InvalidFormException {

        return saveQuestionReport(null, commentId, reportId, report);
    }

    @DELETE
    @Path("/comments/{commentId}")
    public void deleteComment(@PathParam("commentId") String commentId) {

        deleteQuestionComment(null, commentId);
    }

    @DELETE
    @Path("/questions/{questionId}/comments/{commentId}")
    public void deleteQuestionComment(@PathParam("questionId") String questionId, @PathParam("commentId") String commentId) {

        // A void method, so a successful delete answers 204 with no body.
        commentService.deleteComment(pollId, questionId, commentId, permission);
    }

    @GET
    @Path("/comments/{commentId}")
    public Comment getComment(@PathParam("commentId") String commentId) {

        return getQuestionComment(null, commentId);
    }

    @GET
    @Path("/comments")
    public List<Comment> getComments() {

        return getQuestionComments(null);
    }

    @GET
    @Path("/questions/{questionId}/comments/{commentId}")
    public Comment getQuestionComment(@PathParam("questionId") String questionId, @PathParam("commentId") String commentId) {

        return commentService.getComment(pollId, questionId, commentId, permission);
    }

    @GET
    @Path("/questions/{questionId}/comments")
    public List<Comment> getQuestionComments(@PathParam("questionId") String questionId) {

        // getComments reaches this with questionId null, which stands for the poll's own comments.
        return commentService.getComments(pollId, questionId, permission);
    }

    @GET
    @Path("/questions/{questionId}/comments/{commentId}/reports")
    public List<Report> getQuestionReports(@PathParam("questionId") String questionId, @PathParam("commentId") String commentId) {

        // Reads reports under the same COMMENT target and id triple that addQuestionReport writes
        // them with.
        return reportService.getReports(pollId, ReportTarget.COMMENT, questionId, commentId, permission);
    }

    @GET
    @Path("/comments/{commentId}/reports")
    public List<Report> getReports(@PathParam("commentId") String commentId) {

        return getQuestionReports(null, commentId);
    }

    @PUT
    @Path("/comments/{commentId}")
    public Comment editCommentPut(@PathParam("commentId") String commentId, Comment comment) throws InvalidFormException {

        // PUT and POST share one edit path, so a change to editing belongs in
        // editQuestionCommentPost.
        return editCommentPost(commentId, comment);
    }

    @PUT
    @Path("/questions/{questionId}/comments/{commentId}")
    public Comment editQuestionCommentPut(@PathParam("questionId") String questionId, @PathParam("commentId") String commentId,
            Comment comment) throws InvalidFormException {

        return editQuestionCommentPost(questionId, commentId, comment);
    }
}
