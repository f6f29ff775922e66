/*
 * Posts a feedback form without logging in and checks, through Quarkus's mock mailbox, that one
 * mail reached one administrator address with the sender's email and message in its text, and one
 * mail reached the other.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import jakarta.inject.Inject;

import org.junit.jupiter.api.Test;

import io.quarkus.mailer.Mail;
import io.quarkus.mailer.MockMailbox;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;

@QuarkusTest
class FeedbackApiTest {

    @Inject
    MockMailbox mailbox;

    @Test
    void feedbackMailedToTheAdministrators() {

        // The mock mailbox lives as long as the application, so it is emptied before and after to
        // keep the per-address counts exact.
        mailbox.clear();
        given().contentType(ContentType.JSON).body(Map.of("email", "eve@example.org", "message", "Nice", "location", "/polls"))
                .post("/v1/feedback").then().statusCode(204);
        List<Mail> mails = mailbox.getMailsSentTo("chief@example.org");
        assertTrue(mails.size() == 1 && mails.get(0).getText().contains("eve@example.org") && mails.get(0).getText().contains("Nice"));
        assertEquals(1, mailbox.getMailsSentTo("boss@example.org").size());
        mailbox.clear();
    }
}
