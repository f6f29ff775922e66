/*
 * Covers voting on a poll: casting, editing and deleting a vote with the permission returned for
 * it, reading votes, the CSV export, the rules that refuse a vote, and who may see votes. Polls
 * come from the shared createPoll and poll helpers. As the export header shows, the first question
 * has choices Pizza and Sushi and the second has one choice. The static vote helper is also used
 * by other test classes to cast an anonymous ballot.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;
import io.restassured.response.ValidatableResponse;

@QuarkusTest
class VoteApiTest {

    /**
     * Casts one vote giving value 1 to a single choice; an empty permission leaves the query
     * parameter blank.
     */
    static ValidatableResponse vote(String pollId, String name, String choiceId, String permission) {

        return given().contentType(ContentType.JSON)
                .body(Map.of("voterName", name, "values", List.of(Map.of("choiceId", choiceId, "value", 1))))
                .post("/v1/polls/" + pollId + "/votes?permission=" + permission).then();
    }

    @Test
    void voteEditedAndDeletedWithItsTokenThenExported() {

        JsonPath poll = createPoll(poll("FREE", ""));
        String id = poll.getString("id");
        String pizza = poll.getString("questions[0].choices[0].id");
        createUser("voter@example.org");
        String user = login("voter@example.org");
        // The vote is cast while logged in, which is what ties the poll to the user for the
        // participated filters below.
        JsonPath vote = as(user).body(Map.of("voterName", "Bob", "values", List.of(Map.of("choiceId", pizza, "value", 1))))
                .post("/v1/polls/" + id + "/votes").then().statusCode(200).extract().jsonPath();
        String votes = "/v1/polls/" + id + "/votes/" + vote.getString("id");
        String token = "?permission=" + vote.getString("permission");
        // Without the vote's permission, changing the vote is refused.
        given().contentType(ContentType.JSON).body(Map.of("voterName", "Bobby", "values", List.of())).put(votes).then().statusCode(403);
        // The name contains a semicolon and quotes so that the CSV quoting below is exercised; the
        // edit goes through with the token.
        given().contentType(ContentType.JSON).body(Map.of("voterName", "Bob; \"B\"", "values", List.of(Map.of("choiceId", pizza, "value", 1))))
                .post(votes + token).then().statusCode(200).body("voterName", equalTo("Bob; \"B\""));
        // Reading a vote without the token doesn't return its permission.
        given().get(votes).then().statusCode(200).body("values.choiceId", contains(pizza)).body("permission", equalTo(null));
        as(user).get("/v1/polls?filter=participated").then().body("elements.id", contains(id));
        // The v2 filter takes its value in upper case.
        as(user).get("/v2/polls?filter=PARTICIPATED").then().body("elements.id", contains(id));
        vote(id, "Al", poll.getString("questions[1].choices[0].id"), "");

        // Export needs the poll's admin permission; without it the request below gets 403.
        String csv = given().get("/v1/polls/" + id + "/export?permission=" + poll.getString("permission")).then().statusCode(200)
                .contentType(equalTo("text/csv;charset=UTF-8")).extract().asString();
        // Cells are separated by semicolons, with one column per "question - choice" and empty
        // cells where no value was given. Bob's name is quoted with its inner quotes doubled, and
        // the escaped quote keeps three quotes in a row from ending the text block.
        org.junit.jupiter.api.Assertions.assertEquals("""
                voterName;Place - Pizza;Place - Sushi;Day - 2026-12-20
                "Bob; ""B\""";1;;
                Al;;;1
                """, csv);
        given().get("/v1/polls/" + id + "/export").then().statusCode(403);
        given().delete(votes + token).then().statusCode(204);
        // After the delete, only Al's vote is left.
        given().get("/v1/polls/" + id + "/votes").then().statusCode(200).body("voterName", contains("Al"));
    }

    @Test
    void voteRules() {

        JsonPath poll = createPoll(poll("FREE", ""));
        String id = poll.getString("id");
        String pizza = poll.getString("questions[0].choices[0].id");
        vote(id, "Bob", pizza, "").statusCode(200);
        // " BOB " clashes with "Bob", so names are trimmed and compared regardless of case before
        // the uniqueness check.
        vote(id, " BOB ", pizza, "").statusCode(400).body("issue", contains("VOTE_NAME_ALREADY_EXIST"));
        vote(id, "", pizza, "").statusCode(400).body("issue", contains("VOTE_NAME_MANDATORY"));
        // The close uses the admin permission; its status isn't checked here, and the next vote
        // shows its effect.
        given().put("/v1/polls/" + id + "/close?permission=" + poll.getString("permission"));
        vote(id, "Al", pizza, "").statusCode(400).body("issue", contains("VOTE_FINISHED"));

        // A poll whose dates are wholly in the past counts as finished, and one that begins far
        // ahead counts as not started.
        JsonPath ended = createPoll(poll("FREE", "\"beginDate\": \"2020-01-01T00:00:00Z\", \"endDate\": \"2020-01-02T00:00:00Z\","));
        vote(ended.getString("id"), "Al", pizza, "").statusCode(400).body("issue", contains("VOTE_FINISHED"));
        JsonPath future = createPoll(poll("FREE", "\"beginDate\": \"2999-01-01T00:00:00Z\","));
        vote(future.getString("id"), "Al", pizza, "").statusCode(400).body("issue", contains("VOTE_NOT_STARTED"));
    }

    @Test
    void votesVisibility() {

        // Switches the template's votes visibility from EVERYBODY to VOTERS.
        JsonPath voters = createPoll(poll("FREE", "").replace("\"votesVisibility\": \"EVERYBODY\"", "\"votesVisibility\": \"VOTERS\""));
        String id = voters.getString("id");
        // The permission returned with a vote is what lets its voter read the votes.
        String token = vote(id, "Bob", voters.getString("questions[0].choices[0].id"), "").extract().path("permission");
        given().get("/v1/polls/" + id + "/votes").then().statusCode(403);
        given().get("/v1/polls/" + id + "/votes?permission=" + token).then().statusCode(200).body("voterName", contains("Bob"));

        JsonPath creator = createPoll(poll("RESTRICTED", "").replace("\"votesVisibility\": \"EVERYBODY\"", "\"votesVisibility\": \"CREATOR\""));
        // On a CREATOR poll, a voter's token from another poll is refused; only the poll's own
        // permission reads the votes.
        given().get("/v1/polls/" + creator.getString("id") + "/votes?permission=" + token).then().statusCode(403);
        given().get("/v1/polls/" + creator.getString("id") + "/votes?permission=" + creator.getString("permission")).then().statusCode(200);
    }
}
