/*
 * Maps create, edit, delete and read of the votes in one poll onto VoteService. Each method
 * forwards the poll id from the URL and the permission query value. PUT and POST on a single vote
 * share one code path.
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

import org.lorrerel.pollen.persistence.entity.Vote;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.VoteService;

@Path("/v1/polls/{pollId}/votes")
public class VoteApi {

    @Inject
    VoteService voteService;

    /**
     * Bound from the URL and read by every method in this class.
     */
    @PathParam("pollId")
    String pollId;

    /**
     * Null when the query string has no permission; the service decides what that allows.
     */
    @QueryParam("permission")
    String permission;

    @POST
    public Vote addVote(Vote vote) throws InvalidFormException {

        return voteService.addVote(pollId, vote, permission);
    }

    @POST
    @Path("/{voteId}")
    public Vote editVotePost(@PathParam("voteId") String voteId, Vote vote) throws InvalidFormException {

        // POST on an existing vote id replaces that vote's content with the body; editVotePut
        // routes here too.
        return voteService.editVote(pollId, voteId, vote, permission);
    }

    @DELETE
    @Path("/{voteId}")
    public void deleteVote(@PathParam("voteId") String voteId) {

        voteService.deleteVote(pollId, voteId, permission);
    }

    @GET
    @Path("/{voteId}")
    public Vote getVote(@PathParam("voteId") String voteId) {

        return voteService.getVote(pollId, voteId, permission);
    }

    @GET
    public List<Vote> getVotes() {

        return voteService.getVotes(pollId, permission);
    }

    @PUT
    @Path("/{voteId}")
    public Vote editVotePut(@PathParam("voteId") String voteId, Vote vote) throws InvalidFormException {

        // Delegates so that PUT and POST behave identically, including the InvalidFormException on
        // invalid input.
        return editVotePost(voteId, vote);
    }
}
