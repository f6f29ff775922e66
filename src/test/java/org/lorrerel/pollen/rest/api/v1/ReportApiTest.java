/*
 * Checks that reports can be filed anonymously against a poll, a choice, a vote, and comments on
 * both the poll and a question. Reading or treating those reports takes the poll's admin
 * permission. The poll comes from the shared helpers, and the vote and comments come from the
 * sibling test classes' helpers, so every report target exists before it is reported.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.equalTo;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;

import java.util.Map;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;
import io.restassured.response.ValidatableResponse;

@QuarkusTest
class ReportApiTest {

    /**
     * Posts body as JSON to path and returns the response, ready for assertions.
     */
    static ValidatableResponse post(String path, Map<String, Object> body) {

        return given().contentType(ContentType.JSON).body(body).post(path).then();
    }

    @Test
    void reportsAddedTreatedAndListedByTheAdmin() {

        JsonPath poll = createPoll(poll("FREE", ""));
        String polls = "/v1/polls/" + poll.getString("id");
        String admin = "?permission=" + poll.getString("permission");
        String question = polls + "/questions/" + poll.getString("questions[0].id");
        String vote = VoteApiTest.vote(poll.getString("id"), "Al", poll.getString("questions[0].choices[0].id"), "")
                .extract().path("id");
        String comment = CommentApiTest.comment(polls + "/comments", "Bob", "Hi").extract().path("id");
        String questionComment = CommentApiTest.comment(question + "/comments", "Bob", "Hi").extract().path("id");
        // All five targets share the /reports suffix, so one loop checks each of them the same
        // way.
        for (String target : new String[] { polls, polls + "/choices/" + poll.getString("questions[0].choices[1].id"),
                polls + "/votes/" + vote, polls + "/comments/" + comment, question + "/comments/" + questionComment }) {
            String id = post(target + "/reports", Map.of("email", "eve@example.org", "level", "LOW", "message", "Spam"))
                    .statusCode(200).body("treated", equalTo(false)).extract().path("id");
            // Listing reports without the admin permission is refused.
            given().get(target + "/reports").then().statusCode(403);
            // Posting to the report id with the permission updates level, message and treated; the
            // listing then shows this single report with the new values.
            post(target + "/reports/" + id + admin, Map.of("level", "HIGH", "message", "Rude", "treated", true)).statusCode(200);
            given().get(target + "/reports" + admin).then().statusCode(200).body("id", contains(id))
                    .body("[0].level", equalTo("HIGH")).body("[0].treated", equalTo(true));
        }
        // Cleanup removes the vote and the comment before the poll, each with the admin
        // permission.
        given().delete(polls + "/votes/" + vote + admin).then().statusCode(204);
        given().delete(polls + "/comments/" + comment + admin).then().statusCode(204);
        given().delete(polls + admin).then().statusCode(204);
    }

    @Test
    void reportRules() {

        String polls = "/v1/polls/" + createPoll(poll("FREE", "")).getString("id");
        // A missing email and a missing level are reported together in one response.
        post(polls + "/reports", Map.of("message", "x")).statusCode(400)
                .body("issue", containsInAnyOrder("REPORT_EMAIL_MANDATORY", "REPORT_LEVEL_MANDATORY"));
        post(polls + "/reports", Map.of("email", "eve", "level", "HIGH")).statusCode(400).body("issue", contains("REPORT_EMAIL_INVALID"));
    }
}
