/*
 * Serves the counted results of one question in a poll. The main result and the per-group results
 * come from VoteCountingService, which gets the poll id, question id and permission straight from
 * the URL and query string.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.util.List;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;

import org.lorrerel.pollen.services.service.VoteCountingService;
import org.lorrerel.pollen.votecounting.api.model.GroupResult;
import org.lorrerel.pollen.votecounting.api.model.VoteCountingResult;

@Path("/v1/polls/{pollId}/questions/{questionId}/results")
public class VoteCountingApi {

    @Inject
    VoteCountingService voteCountingService;

    @GET
    public VoteCountingResult getMainResult(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId,
            @QueryParam("permission") String permission) {

        // Path and query values arrive as method parameters rather than fields, and a missing
        // permission reaches the service as null.
        return voteCountingService.getMainResult(pollId, questionId, permission);
    }

    @GET
    @Path("/groups")
    public List<GroupResult> getGroupResult(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId,
            @QueryParam("permission") String permission) {

        // Returns one GroupResult per group as the service computes them, at the /groups sub-path
        // of the same question.
        return voteCountingService.getGroupResult(pollId, questionId, permission);
    }
}
