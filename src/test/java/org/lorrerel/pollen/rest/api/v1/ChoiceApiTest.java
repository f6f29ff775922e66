/*
 * Checks editing and deleting choices through the v1 API on a FREE poll whose first question
 * offers Pizza and Sushi. Reads need no permission, while changes need the poll's admin permission
 * as a query parameter.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;

@QuarkusTest
class ChoiceApiTest {

    @Test
    void choicesEditedAndDeleted() {

        JsonPath poll = createPoll(poll("FREE", ""));
        String choices = "/v1/polls/" + poll.getString("id") + "/questions/" + poll.getString("questions[0].id") + "/choices/";
        String pizza = poll.getString("questions[0].choices[0].id");
        String permission = "?permission=" + poll.getString("permission");
        given().get(choices).then().statusCode(200).body("name", contains("Pizza", "Sushi"));
        // This POST goes to Pizza's own URL with the admin permission, and renaming Pizza to the
        // existing name Sushi is rejected with CHOICE_NAME_EXIST.
        given().contentType(ContentType.JSON).body("{\"type\": \"TEXT\", \"name\": \"Sushi\"}").post(choices + pizza + permission)
                .then().statusCode(400).body("issue", contains("CHOICE_NAME_EXIST"));
        // The same edit without the permission parameter gets 403.
        given().contentType(ContentType.JSON).body("{\"type\": \"TEXT\", \"name\": \"Pasta\"}").put(choices + pizza)
                .then().statusCode(403);
        given().contentType(ContentType.JSON).body("{\"type\": \"TEXT\", \"name\": \"Pasta\"}").put(choices + pizza + permission)
                .then().statusCode(200).body("name", equalTo("Pasta"));
        given().get(choices + pizza).then().statusCode(200).body("name", equalTo("Pasta"));
        // Once deleted, the choice returns 404 and only Sushi is left in the question.
        given().delete(choices + pizza + permission).then().statusCode(204);
        given().get(choices + pizza).then().statusCode(404);
        given().get(choices).then().body("name", contains("Sushi"));
    }
}
