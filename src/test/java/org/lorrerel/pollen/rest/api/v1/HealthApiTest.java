/*
 * Checks that the health endpoints of both API versions and the SmallRye Health endpoint report UP
 * with the build version, and that the configuration endpoint exposes the version, UI URL, maximum
 * resource size and a gtu flag that is false while no terms file exists.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;

@QuarkusTest
class HealthApiTest {

    @Test
    void statusInV1V2AndSmallRyeHealth() {

        given().get("/v1/health").then().statusCode(200).body("status", equalTo("UP"))
                .body("version", equalTo("3.5.3-SNAPSHOT"));
        given().get("/v2/health").then().statusCode(200).body("status", equalTo("UP"))
                .body("version", equalTo("3.5.3-SNAPSHOT"));
        given().get("/q/health").then().statusCode(200).body("status", equalTo("UP"));
    }

    @Test
    void configuration() {

        given().get("/v1/configuration").then().statusCode(200).body("version", equalTo("3.5.3-SNAPSHOT"))
                .body("uiUrl", equalTo("http://localhost:4200")).body("resourceMaxSize", equalTo(100000))
                .body("gtu", equalTo(false));
    }
}
