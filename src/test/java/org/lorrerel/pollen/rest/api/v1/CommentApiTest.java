package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.equalTo;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;

import java.util.Map;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;
import io.restassured.response.ValidatableResponse;

@QuarkusTest
class CommentApiTest {

    static ValidatableResponse comment(String path, String name, String text) {

        return given().contentType(ContentType.JSON).body(Map.of("authorName", name, "text", text)).post(path).then();
    }

    @Test
    void commentsOnPollAndQuestionEditedAndDeleted() {

        JsonPath poll = createPoll(poll("FREE", ""));
        String polls = "/v1/polls/" + poll.getString("id");
        String admin = "?permission=" + poll.getString("permission");
        for (String path : new String[] { polls + "/comments", polls + "/questions/" + poll.getString("questions[0].id") + "/comments" }) {
            JsonPath added = comment(path, "Bob", "Hi").statusCode(200).extract().jsonPath();
            String one = path + "/" + added.getString("id");
            given().contentType(ContentType.JSON).body(Map.of("authorName", "Bob", "text", "Hey")).put(one).then().statusCode(403);
            given().contentType(ContentType.JSON).body(Map.of("authorName", "Bobby", "text", "Hey"))
                    .post(one + "?permission=" + added.getString("permission")).then().statusCode(200).body("text", equalTo("Hey"));
            given().get(path).then().statusCode(200).body("authorName", contains("Bobby")).body("[0].permission", equalTo(null));
            given().delete(one + admin).then().statusCode(204);
            given().get(one).then().statusCode(404);
        }
        createUser("writer@example.org");
        String user = login("writer@example.org");
        String userId = as(user).get("/v1/users/me").then().extract().path("id");
        String id = as(user).body(Map.of("authorName", "W", "text", "Q")).post(polls + "/questions/" + poll.getString("questions[1].id")
                + "/comments").then().statusCode(200).extract().path("id");
        comment(polls + "/comments", "W", "P").statusCode(200);
        as(user).delete("/v1/users/" + userId).then().statusCode(204);
        given().contentType(ContentType.JSON).body(poll("FREE", "")).put(polls + admin).then().statusCode(200);
        given().get(polls + "/comments/" + id).then().statusCode(404);
        given().get(polls + "/comments").then().body("text", contains("P"));
        given().delete(polls + admin).then().statusCode(204);
    }

    @Test
    void v2Comments() {

        JsonPath poll = createPoll(poll("FREE", ""));
        String path = "/v2/polls/" + poll.getString("id") + "/comments";
        JsonPath added = comment(path, "Bob", "Hi").statusCode(200).extract().jsonPath();
        String one = path + "/" + added.getString("id") + "?permission=" + added.getString("permission");
        given().contentType(ContentType.JSON).body(Map.of("authorName", "Bob", "text", "Hey")).put(one).then().statusCode(200)
                .body("text", equalTo("Hey"));
        given().get(path).then().statusCode(200).body("text", contains("Hey"));
        given().delete(one).then().statusCode(204);
        given().get(path).then().body("size()", equalTo(0));
    }

    @Test
    void commentRules() {

        String path = "/v1/polls/" + createPoll(poll("FREE", "")).getString("id") + "/comments";
        comment(path, " ", "").statusCode(400).body("issue",
                containsInAnyOrder("COMMENT_AUTHOR_NAME_MANDATORY", "COMMENT_CONTENT_MANDATORY"));
        String text = "x".repeat(300);
        comment(path, "Bob", text).statusCode(200);
        given().get(path).then().body("text", contains(text));
    }

    @Test
    void commentsVisibility() {

        JsonPath poll = createPoll(poll("RESTRICTED", "").replace("\"commentsVisibility\": \"EVERYBODY\"", "\"commentsVisibility\": \"CREATOR\""));
        String polls = "/v1/polls/" + poll.getString("id");
        String admin = "?permission=" + poll.getString("permission");
        comment(polls + "/comments", "Bob", "Hi").statusCode(403);
        JsonPath added = comment(polls + "/comments" + admin, "Ann", "Hi").statusCode(200).extract().jsonPath();
        String token = "?permission=" + added.getString("permission");
        given().get(polls + token).then().statusCode(200);
        given().get(polls + "/comments/" + added.getString("id") + token).then().statusCode(200);
        given().get(polls + "/comments" + token).then().statusCode(403);
        given().get(polls + "/comments" + admin).then().statusCode(200).body("authorName", contains("Ann"));
    }

    @Test
    void feedCountsCreationVotesAndComments() {

        JsonPath poll = createPoll(poll("FREE", ""));
        String id = poll.getString("id");
        VoteApiTest.vote(id, "Al & <Co>", poll.getString("questions[0].choices[0].id"), "");
        comment("/v1/polls/" + id + "/comments", "Bob", "a \"b\"\u0001");
        given().get("/v1/polls/" + id + "/feed").then().statusCode(200).contentType(equalTo("application/atom+xml;charset=UTF-8"))
                .body("feed.entry.size()", equalTo(3)).body("feed.entry[2].content", equalTo("a \"b\""));

        String hidden = createPoll(poll("FREE", "").replace("EVERYBODY", "VOTERS")).getString("id");
        comment("/v1/polls/" + hidden + "/comments", "Bob", "Hi");
        given().get("/v1/polls/" + hidden + "/feed").then().statusCode(200).body("feed.entry.size()", equalTo(1));
    }
}
