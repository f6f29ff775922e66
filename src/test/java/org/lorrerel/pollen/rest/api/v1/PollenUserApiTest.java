package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;

import java.util.Map;

import jakarta.inject.Inject;

import org.junit.jupiter.api.Test;

import io.quarkus.mailer.MockMailbox;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;

@QuarkusTest
class PollenUserApiTest {

    @Inject
    MockMailbox mailbox;

    @Test
    void createdUserIsReadAloneAndAsConnectedUser() {

        String id = createUser("ann@example.org");
        assertEquals(1, mailbox.getMailsSentTo("ann@example.org").size());
        given().get("/v1/users/" + id).then().statusCode(200).body("name", equalTo("User ann@example.org"))
                .body("emailAddresses.emailAddress", contains("ann@example.org"))
                .body("administrator", equalTo(false));
        String token = login("Ann@Example.org");
        as(token).get("/v1/users/me").then().statusCode(200).body("id", equalTo(id));
        as(token).get("/v2/users/me").then().statusCode(200).body("email", equalTo("ann@example.org"));
        given().get("/v2/users/" + id).then().statusCode(200).body("id", equalTo(id));
    }

    @Test
    void createUserRules() {

        createUser("taken@example.org");
        given().contentType(ContentType.JSON).body(Map.of("name", " ", "email", "TAKEN@example.org", "password", ""))
                .post("/v1/users").then().statusCode(400)
                .body("issue", containsInAnyOrder("USER_NAME_EMPTY", "USER_EMAIL_EXIST", "USER_PASSWORD_EMPTY"));
        given().contentType(ContentType.JSON).body(Map.of("name", "Bob", "email", "bob.example.org", "password", "x"))
                .post("/v1/users").then().statusCode(400).body("issue", contains("USER_EMAIL_INVALID"));
        given().contentType(ContentType.JSON).body(Map.of("name", "Bob", "email", "bob@elsewhere.org", "password", "x"))
                .post("/v1/users").then().statusCode(400).body("issue", contains("USER_EMAIL_UNAUTHORIZED"));
        given().contentType(ContentType.JSON).body(Map.of("name", "Bob", "password", "x"))
                .post("/v1/users").then().statusCode(400).body("issue", contains("USER_EMAIL_EMPTY"));
    }

    @Test
    void administratorsComeFromSettings() {

        String id = createUser("boss@example.org");
        given().get("/v1/users/" + id).then().body("administrator", equalTo(true));
        assertEquals(true, mailbox.getMailsSentTo("boss@example.org").get(0).getText().contains(id));
    }

    @Test
    void unknownAndMissingUsers() {

        given().get("/v1/users/none").then().statusCode(404);
        given().get("/v1/users/me").then().statusCode(401);
        as("not-a-session").get("/v2/users/me").then().statusCode(401).header("WWW-Authenticate", containsString("Bearer"));
    }
}
