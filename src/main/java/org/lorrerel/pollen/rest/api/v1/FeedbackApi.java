/*
 * Takes a Feedback body on POST /v1/feedback and hands it to FeedbackService unchanged; the method
 * is void, so the reply is 204 with no body.
 */
package org.lorrerel.pollen.rest.api.v1;

import jakarta.inject.Inject;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;

import org.lorrerel.pollen.services.service.FeedbackService;
import org.lorrerel.pollen.services.service.FeedbackService.Feedback;

@Path("/v1/feedback")
public class FeedbackApi {

    @Inject
    FeedbackService feedbackService;

    @POST
    public void addFeedBack(Feedback feedback) {

        feedbackService.addFeedback(feedback);
    }
}
