/*
 * Checks the general-terms endpoints, which serve terms from files under target/test-gtu. The test
 * creates the terms file partway through so that exists and the configuration's gtu flag flip from
 * false to true, then reads the file by id, refuses unknown and path-escaping ids, requires
 * acceptance at sign-up and lets a logged-in user validate the terms.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.startsWith;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;

@QuarkusTest
class GtuApiTest {

    /**
     * Deleted after each test so other tests, such as the configuration check expecting no terms,
     * are unaffected.
     */
    static final Path TERMS = Path.of("target/test-gtu/terms.txt");

    @AfterEach
    void removeTerms() throws IOException {

        Files.deleteIfExists(TERMS);
    }

    @Test
    void termsInForceAreReadAndRequiredAtSignUp() throws IOException {

        // Created before any terms file exists, so this sign-up needs no acceptance.
        String id = createUser("gus@example.org");
        given().get("/v1/gtus/exists").then().statusCode(200).body(equalTo("false"));
        Files.createDirectories(TERMS.getParent());
        Files.writeString(TERMS, "Be nice.");
        given().get("/v1/gtus/exists").then().body(equalTo("true"));
        given().get("/v1/configuration").then().body("gtu", equalTo(true));
        given().get("/v1/gtus").then().statusCode(200).body("id", contains("terms.txt")).body("[0].date", notNullValue());
        given().get("/v1/gtus/terms.txt").then().statusCode(200).contentType(startsWith("text/plain")).body(equalTo("Be nice."));
        given().get("/v1/gtus/none").then().statusCode(404);
        // An encoded path that tries to climb out of the terms directory gets 404, the same as an
        // unknown name.
        given().get("/v1/gtus/..%2F..%2Fpom.xml").then().statusCode(404);

        given().contentType(ContentType.JSON).body(Map.of("name", "Hal", "email", "hal@example.org", "password", "x"))
                .post("/v1/users").then().statusCode(400).body("issue", contains("USER_GTU_NOT_ACCEPTED"));
        given().contentType(ContentType.JSON)
                .body(Map.of("name", "Hal", "email", "hal@example.org", "password", "x", "gtuValidated", true))
                .post("/v1/users").then().statusCode(200).body("gtuValidationDate", notNullValue());

        // An unauthenticated call is refused with 401; the successful validation below uses POST
        // with a login token.
        given().put("/v1/gtus/terms.txt/validate").then().statusCode(401);
        as(login("gus@example.org")).post("/v1/gtus/terms.txt/validate").then().statusCode(200)
                .body("id", equalTo(id)).body("gtuValidationDate", notNullValue());
    }
}
