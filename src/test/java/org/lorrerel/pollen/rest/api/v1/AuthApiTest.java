/*
 * Runs against the Quarkus application over HTTP. Users are created through PollenTestSupport and
 * logged in on both v1 and v2. The tests check that logout invalidates the bearer token and that
 * bad logins return 400 with their issue codes.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.equalTo;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;

import java.util.Map;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;

@QuarkusTest
class AuthApiTest {

    @Test
    void loginAndLogoutInV1AndV2() {

        String id = createUser("carl@example.org");
        String token = login("carl@example.org");
        as(token).delete("/v1/auth/logout").then().statusCode(204);
        // After logout the same token gets 401 on a request that needs a user.
        as(token).get("/v1/users/me").then().statusCode(401);

        // A v2 login also returns the user, whose id must match the one createUser returned.
        String token2 = given().contentType(ContentType.JSON).body(Map.of("login", "carl@example.org", "password", "secret"))
                .post("/v2/auth/login").then().statusCode(200).body("user.id", equalTo(id)).extract().path("token");
        as(token2).post("/v2/auth/logout").then().statusCode(204);
        as(token2).get("/v2/users/me").then().statusCode(401);
        // A v2 logout without any token is refused with 401.
        given().post("/v2/auth/logout").then().statusCode(401);
    }

    @Test
    void loginRules() {

        createUser("dora@example.org");
        given().contentType(ContentType.JSON).body(Map.of("login", "dora@example.org", "password", "wrong"))
                .post("/v1/auth/login").then().statusCode(400).body("issue", contains("USER_PASSWORD_INVALID"));
        // An unknown login gives the same issue as a wrong password.
        given().contentType(ContentType.JSON).body(Map.of("login", "nobody@example.org", "password", "secret"))
                .post("/v2/auth/login").then().statusCode(400).body("issue", contains("USER_PASSWORD_INVALID"));
        // Empty login and password report both issues together, in any order.
        given().contentType(ContentType.JSON).body(Map.of("login", "", "password", ""))
                .post("/v1/auth/login").then().statusCode(400)
                .body("issue", containsInAnyOrder("USER_EMAIL_EMPTY", "USER_PASSWORD_EMPTY"));
    }
}
