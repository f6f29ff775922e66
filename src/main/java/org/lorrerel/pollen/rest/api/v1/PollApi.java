/*
 * Exposes polls over REST: create, list, read, edit, clone, delete, assign, close and reopen them,
 * add choices to a question, and export votes as CSV or updates as an Atom feed. Each route passes
 * its path ids and body to PollService, ChoiceService, VoteService, VoterListService or
 * PollFeedService and returns the result unchanged. Apart from creation and listing, every route
 * forwards the permission query parameter, null when absent, to its service. Close and reopen
 * share one service call, and the PUT edit forwards to the POST edit.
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
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Response;

import org.lorrerel.pollen.persistence.entity.Choice;
import org.lorrerel.pollen.persistence.entity.Poll;
import org.lorrerel.pollen.services.service.ChoiceService;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.PollFeedService;
import org.lorrerel.pollen.services.service.PollFilter;
import org.lorrerel.pollen.services.service.PollService;
import org.lorrerel.pollen.services.service.PollenPage;
import org.lorrerel.pollen.services.service.VoteService;
import org.lorrerel.pollen.services.service.VoterListService;

@Path("/v1/polls")
public class PollApi {

    @Inject
    PollService pollService;

    @Inject
    ChoiceService choiceService;

    @Inject
    VoteService voteService;

    @Inject
    VoterListService voterListService;

    @Inject
    PollFeedService pollFeedService;

    @POST
    public Poll createPoll(Poll poll) throws InvalidFormException {

        return pollService.createPoll(poll);
    }

    @POST
    @Path("/{pollId}/questions/{questionId}/choices")
    public Choice addChoice(@PathParam("pollId") String pollId, @PathParam("questionId") String questionId, Choice choice,
            @QueryParam("permission") String permission) throws InvalidFormException {

        return choiceService.addChoice(pollId, questionId, choice, permission);
    }

    @POST
    @Path("/{pollId}/clone")
    public Poll clonePoll(@PathParam("pollId") String pollId, @QueryParam("permission") String permission) {

        return pollService.clonePoll(pollId, permission);
    }

    @POST
    @Path("/{pollId}")
    public Poll editPollPost(@PathParam("pollId") String pollId, Poll poll, @QueryParam("permission") String permission)
            throws InvalidFormException {

        return pollService.editPoll(pollId, poll, permission);
    }

    @DELETE
    @Path("/{pollId}")
    public void deletePoll(@PathParam("pollId") String pollId, @QueryParam("permission") String permission) {

        // A void route, so a successful delete answers 204 with no body.
        pollService.deletePoll(pollId, permission);
    }

    @GET
    @Path("/{pollId}/export")
    @Produces("text/csv")
    public Response exportPoll(@PathParam("pollId") String pollId, @QueryParam("permission") String permission) {

        // The download name is built from the id, e.g. pollId abc gives poll-abc.csv. The content
        // type names UTF-8 so that clients decode the CSV text correctly, while @Produces states
        // only text/csv.
        return PollenResourceApi.file(voteService.exportPoll(pollId, permission), "text/csv;charset=UTF-8", "attachment",
                "poll-" + pollId + ".csv");
    }

    @GET
    @Path("/{pollId}/feed")
    @Produces("application/atom+xml")
    public String getFeedForPoll(@PathParam("pollId") String pollId, @QueryParam("permission") String permission) {

        // The feed comes back as a String and is sent with the Atom type declared by @Produces.
        return pollFeedService.getFeed(pollId, permission);
    }

    @GET
    @Path("/{pollId}/invalidEmails")
    public List<String> getInvalidEmails(@PathParam("pollId") String pollId, @QueryParam("permission") String permission) {

        return voterListService.getInvalidEmails(pollId, permission);
    }

    @GET
    @Path("/{pollId}")
    public Poll getPoll(@PathParam("pollId") String pollId, @QueryParam("permission") String permission) {

        return pollService.getPoll(pollId, permission);
    }

    @GET
    public PollenPage<Poll> getPolls(@QueryParam("filter") PollFilter filter, @QueryParam("search") String search,
            @QueryParam("page") Integer page, @QueryParam("size") Integer size) {

        // filter, search, page and size are all optional, and absent ones arrive as null. The
        // runtime must convert the filter text into a PollFilter, and JAX-RS answers 404 when a
        // query value can't be converted.
        return pollService.getPolls(filter, search, page, size);
    }

    @PUT
    @Path("/{pollId}/assign")
    public Poll assignPoll(@PathParam("pollId") String pollId, @QueryParam("permission") String permission)
            throws InvalidFormException {

        return pollService.assignPoll(pollId, permission);
    }

    @PUT
    @Path("/{pollId}/close")
    public Poll closePoll(@PathParam("pollId") String pollId, @QueryParam("permission") String permission) {

        // Closing and reopening differ only by the flag: true here, false in reopenPoll.
        return pollService.setClosed(pollId, permission, true);
    }

    @PUT
    @Path("/{pollId}")
    public Poll editPollPut(@PathParam("pollId") String pollId, Poll poll, @QueryParam("permission") String permission)
            throws InvalidFormException {

        // PUT only forwards to the POST edit, so both verbs behave the same.
        return editPollPost(pollId, poll, permission);
    }

    @PUT
    @Path("/{pollId}/reopen")
    public Poll reopenPoll(@PathParam("pollId") String pollId, @QueryParam("permission") String permission) {

        return pollService.setClosed(pollId, permission, false);
    }
}
