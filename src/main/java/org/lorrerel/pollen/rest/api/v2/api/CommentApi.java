/*
 * Declares the CRUD endpoints for a poll's comments under /v2/polls/{pollId}/comments. Every
 * method takes the permission query value, and CommentResource provides the behaviour.
 */
package org.lorrerel.pollen.rest.api.v2.api;

import java.util.List;

import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;

import org.lorrerel.pollen.rest.api.v2.model.CommentModel;
import org.lorrerel.pollen.services.service.InvalidFormException;

@Path("/v2/polls/{pollId}/comments")
public interface CommentApi {

    /**
     * POST on the collection creates a comment from the body; its id, date and permission are
     * read-only in the model and are ignored on input.
     */
    @POST
    CommentModel createPollComment(@PathParam("pollId") String pollId, CommentModel comment,
            @QueryParam("permission") String permission) throws InvalidFormException;

    @DELETE
    @Path("/{commentId}")
    void deletePollComment(@PathParam("pollId") String pollId, @PathParam("commentId") String commentId,
            @QueryParam("permission") String permission);

    /**
     * GET on the collection lists the poll's comments.
     */
    @GET
    List<CommentModel> getPollComments(@PathParam("pollId") String pollId, @QueryParam("permission") String permission);

    /**
     * PUT on one comment replaces its editable fields with the body's.
     */
    @PUT
    @Path("/{commentId}")
    CommentModel updatePollComment(@PathParam("pollId") String pollId, @PathParam("commentId") String commentId,
            CommentModel comment, @QueryParam("permission") String permission) throws InvalidFormException;
}
