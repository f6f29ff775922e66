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
}
