package org.lorrerel.pollen.services.service;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import org.eclipse.microprofile.config.inject.ConfigProperty;

@ApplicationScoped
public class FeedbackService {

    /**
     * What a user has to say about the application, and the page (location) he says it from.
     */
    public record Feedback(String email, String message, String location) {
    }

    @Inject
    MailService mailService;

    @ConfigProperty(name = "pollen.administrators")
    Optional<List<String>> administrators;

    /**
     * Mails the feedback to each administrator address.
     */
    public void addFeedback(Feedback feedback) {

        String text = "From: " + Objects.toString(feedback.email(), "") + "\nPage: " + Objects.toString(feedback.location(), "")
                + "\n\n" + Objects.toString(feedback.message(), "") + "\n";
        administrators.orElse(List.of()).forEach(address -> mailService.send(address.trim(), "Feedback", text));
    }
}
