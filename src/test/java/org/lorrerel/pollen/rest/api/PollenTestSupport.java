package org.lorrerel.pollen.rest.api;

import static io.restassured.RestAssured.given;

import java.util.Map;

import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;

/**
 * What the tests share: a user made and logged in through the API.
 */
public final class PollenTestSupport {

    public static final String PASSWORD = "secret";

    private PollenTestSupport() {
    }

    /**
     * @return the id of a new user with that email and PASSWORD
     */
    public static String createUser(String email) {

        return given().contentType(ContentType.JSON).body(Map.of("name", "User " + email, "email", email, "password", PASSWORD))
                .post("/v1/users").then().statusCode(200).extract().path("id");
    }

    /**
     * @return the token of a new session of that user
     */
    public static String login(String email) {

        return given().contentType(ContentType.JSON).body(Map.of("login", email, "password", PASSWORD))
                .post("/v1/auth/login").then().statusCode(200).extract().path("token");
    }

    /**
     * @return a request as the user of that token
     */
    public static RequestSpecification as(String token) {

        return given().header("Authorization", "Bearer " + token).contentType(ContentType.JSON);
    }

    /**
     * @return a poll of that type with a TEXT question (Pizza, Sushi) and a DATE question
     */
    public static String poll(String type, String extra) {

        return """
                {"title": "Lunch", "type": "%s", "commentsVisibility": "EVERYBODY", "resultsVisibility": "EVERYBODY",
                 "votesVisibility": "EVERYBODY", "creatorName": "Ann", %s
                 "questions": [{"title": "Place", "choices": [{"type": "TEXT", "name": "Pizza"}, {"type": "TEXT", "name": "Sushi"}]},
                               {"title": "Day", "choices": [{"type": "DATE", "date": "2026-12-20"}]}]}
                """.formatted(type, extra);
    }

    /**
     * @return the created poll's JSON path: id, permission, questions...
     */
    public static io.restassured.path.json.JsonPath createPoll(String json) {

        return given().contentType(ContentType.JSON).body(json).post("/v1/polls").then().statusCode(200).extract().jsonPath();
    }

    /**
     * @return the first group of the regex in the text of the mail
     */
    public static String find(io.quarkus.mailer.Mail mail, String regex) {

        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(regex).matcher(mail.getText());
        org.junit.jupiter.api.Assertions.assertTrue(matcher.find(), mail.getText());
        return matcher.group(1);
    }
}
