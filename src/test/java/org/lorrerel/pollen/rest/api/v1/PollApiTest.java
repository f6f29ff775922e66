/*
 * Drives a poll through its REST lifecycle and checks validation and permission rules. Polls come
 * from PollenTestSupport, and the creation response carries the poll id, question ids and a
 * permission token; passed as the permission query parameter, that token authorises reading a
 * restricted poll, editing, adding choices, cloning, closing, reopening and assigning. The
 * validation tests post malformed polls and compare the list of issue codes the server returns.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.not;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;

@QuarkusTest
class PollApiTest {

    @Test
    void pollLifecycle() {

        // Uploads a small base64 resource first so a RESOURCE choice below can refer to its id.
        String image = given().contentType(ContentType.JSON).body("{\"name\": \"i.png\", \"contentType\": \"image/png\", \"content\": \"AA==\"}")
                .post("/v1/resources/base64").then().extract().path("id");
        JsonPath created = createPoll(poll("RESTRICTED", "\"creatorEmail\": \"ann@example.org\","));
        String id = created.getString("id");
        String token = created.getString("permission");
        String place = created.getString("questions[0].id");
        // A restricted poll cannot be read without its token.
        given().get("/v1/polls/" + id).then().statusCode(403);
        // The token grants read access but is not sent back in the poll.
        given().get("/v1/polls/" + id + "?permission=" + token).then().statusCode(200).body("title", equalTo("Lunch"))
                .body("permission", equalTo(null)).body("questions[1].choices[0].date", equalTo("2026-12-20"));
        given().contentType(ContentType.JSON).body("{\"type\": \"RESOURCE\", \"resource\": {\"id\": \"" + image + "\"}}")
                .post("/v1/polls/" + id + "/questions/" + place + "/choices?permission=" + token).then().statusCode(200)
                .body("resource.name", equalTo("i.png"));

        // Replacing with a FREE poll makes it readable without a token, as the next GET shows, and
        // leaves only the template's two choices in the first question, so the RESOURCE choice
        // added above does not survive the update.
        given().contentType(ContentType.JSON).body(poll("FREE", "").replace("Lunch", "Dinner")).put("/v1/polls/" + id + "?permission=" + token)
                .then().statusCode(200).body("title", equalTo("Dinner")).body("questions[0].choices.name", contains("Pizza", "Sushi"));
        given().get("/v1/polls/" + id).then().statusCode(200);
        // The clone gets its own id, token and question ids while keeping the title.
        JsonPath clone = given().post("/v1/polls/" + id + "/clone?permission=" + token).then().statusCode(200).extract().jsonPath();
        given().get("/v1/polls/" + clone.getString("id") + "?permission=" + clone.getString("permission")).then()
                .body("title", equalTo("Dinner")).body("questions[0].id", not(equalTo(place)));
        given().put("/v1/polls/" + id + "/close?permission=" + token).then().statusCode(200).body("closed", equalTo(true));
        given().put("/v1/polls/" + id + "/reopen?permission=" + token).then().statusCode(200).body("closed", equalTo(false));

        createUser("poller@example.org");
        String user = login("poller@example.org");
        // Assigning attaches the poll to the logged-in user; a second attempt reports it as
        // already assigned.
        as(user).put("/v1/polls/" + id + "/assign?permission=" + token).then().statusCode(200);
        as(user).put("/v1/polls/" + id + "/assign?permission=" + token).then().statusCode(400).body("issue", contains("POLL_ALREADY_ASSIGN"));
        // The created filter lists exactly the assigned poll.
        as(user).get("/v1/polls?filter=created").then().statusCode(200).body("elements.id", contains(id)).body("total", equalTo(1));
        // The v2 search matches Dinner from a mixed-case fragment, so it ignores case.
        as(user).get("/v2/polls?filter=ALL&search=dIn").then().statusCode(200).body("elements.title", contains("Dinner"));
        // The assigned owner deletes the poll with a login token alone.
        as(user).delete("/v1/polls/" + id).then().statusCode(204);
        given().get("/v1/polls/" + id).then().statusCode(404);
    }

    @Test
    void pollAndChoiceRules() {

        // A near-empty poll reports every missing or invalid field in one response;
        // containsInAnyOrder is used because the order is not asserted.
        given().contentType(ContentType.JSON).body("{\"title\": \" \", \"creatorEmail\": \"nope\", \"beginDate\": \"2026-12-20T00:00:00Z\", \"endDate\": \"2026-12-19T00:00:00Z\"}")
                .post("/v1/polls").then().statusCode(400).body("issue", containsInAnyOrder("POLL_TITLE_MANDATORY",
                        "POLL_TYPE_MANDATORY", "POLL_COMMENTS_VISIBILITY_MANDATORY", "POLL_RESULTS_VISIBILITY_MANDATORY",
                        "POLL_VOTES_VISIBILITY_MANDATORY", "POLL_END_DATE_BEFORE_BEGIN_DATE", "POLL_CREATOR_EMAIL_INVALID",
                        "POLL_QUESTIONS_MANDATORY"));
        // Each of the ten choices is built to trigger one issue: no type, blank name, the second A
        // as a duplicate name, a date missing, a date in the wrong format, the repeated date as a
        // duplicate, a resource missing, and an unknown resource id.
        String choices = """
                [{"name": "x"}, {"type": "TEXT", "name": " "}, {"type": "TEXT", "name": "A"}, {"type": "TEXT", "name": "A"},
                 {"type": "DATE"}, {"type": "DATE", "date": "20/12/2026"}, {"type": "DATE", "date": "2026-12-20"},
                 {"type": "DATE", "date": "2026-12-20"}, {"type": "RESOURCE"}, {"type": "RESOURCE", "resource": {"id": "none"}}]""";
        // The replace target must match the template text exactly; it swaps one question for an
        // empty one, which yields POLL_CHOICES_MANDATORY first, and one holding the bad choices,
        // whose issues follow in choice order.
        given().contentType(ContentType.JSON).body(poll("FREE", "").replace("{\"title\": \"Day\", \"choices\": [{\"type\": \"DATE\", \"date\": \"2026-12-20\"}]}",
                "{\"title\": \"Empty\"}, {\"title\": \"Bad\", \"choices\": " + choices + "}"))
                .post("/v1/polls").then().statusCode(400).body("issue", contains("POLL_CHOICES_MANDATORY", "CHOICE_TYPE_EMPTY",
                        "CHOICE_NAME_EMPTY", "CHOICE_NAME_EXIST", "CHOICE_DATE_EMPTY", "CHOICE_DATE_INVALID", "CHOICE_DATE_EXIST",
                        "CHOICE_RESOURCE_EMPTY", "CHOICE_RESOURCE_NOT_EXIST"));
    }

    @Test
    void adminPermissionAndChoiceAddAllowed() {

        JsonPath closed = createPoll(poll("FREE", ""));
        String id = closed.getString("id");
        String choices = "/v1/polls/" + id + "/questions/" + closed.getString("questions[0].id") + "/choices";
        // Closing needs the token: both a missing and a wrong one give 403.
        given().put("/v1/polls/" + id + "/close").then().statusCode(403);
        given().put("/v1/polls/" + id + "/close?permission=wrong").then().statusCode(403);
        // Without choiceAddAllowed, adding a choice without the token is forbidden.
        given().contentType(ContentType.JSON).body("{\"type\": \"TEXT\", \"name\": \"Tacos\"}").post(choices).then().statusCode(403);

        JsonPath open = createPoll(poll("FREE", "\"choiceAddAllowed\": true,"));
        // With choiceAddAllowed set, anyone can add a choice without the token.
        given().contentType(ContentType.JSON).body("{\"type\": \"TEXT\", \"name\": \"Tacos\"}")
                .post("/v1/polls/" + open.getString("id") + "/questions/" + open.getString("questions[0].id") + "/choices")
                .then().statusCode(200);
        // An unknown poll id gives 404.
        given().get("/v1/polls/nothing").then().statusCode(404);
    }
}
