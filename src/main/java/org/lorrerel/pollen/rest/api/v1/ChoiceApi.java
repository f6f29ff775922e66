/*
 * Serves reading, editing and deleting the choices of one question. The poll and question ids come
 * from the path, and the optional permission comes from the query; all are held in fields, and
 * each method passes them with the choice id and body to ChoiceService, which does all the checks.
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

import org.lorrerel.pollen.persistence.entity.Choice;
import org.lorrerel.pollen.services.service.ChoiceService;
import org.lorrerel.pollen.services.service.InvalidFormException;

@Path("/v1/polls/{pollId}/questions/{questionId}/choices")
public class ChoiceApi {

    @Inject
    ChoiceService choiceService;

    @PathParam("pollId")
    String pollId;

    @PathParam("questionId")
    String questionId;

    /**
     * Null when the query has no permission; it is passed to the service as it is.
     */
    @QueryParam("permission")
    String permission;

    /**
     * Both the POST and the PUT endpoint end here, with the choice id from the path and the new
     * values from the body.
     */
    @POST
    @Path("/{choiceId}")
    public Choice editChoicePost(@PathParam("choiceId") String choiceId, Choice choice) throws InvalidFormException {

        return choiceService.editChoice(pollId, questionId, choiceId, choice, permission);
    }

    @DELETE
    @Path("/{choiceId}")
    public void deleteChoice(@PathParam("choiceId") String choiceId) {

        choiceService.deleteChoice(pollId, questionId, choiceId, permission);
    }

    @GET
    @Path("/{choiceId}")
    public Choice getChoice(@PathParam("choiceId") String choiceId) {

        return choiceService.getChoice(pollId, questionId, choiceId, permission);
    }

    /**
     * Lists the question's choices, filtered or ordered only as the service does.
     */
    @GET
    public List<Choice> getChoices() {

        return choiceService.getChoices(pollId, questionId, permission);
    }

    /**
     * Calls editChoicePost, so the PUT and POST forms behave the same.
     */
    @PUT
    @Path("/{choiceId}")
    public Choice editChoicePut(@PathParam("choiceId") String choiceId, Choice choice) throws InvalidFormException {

        return editChoicePost(choiceId, choice);
    }
}
