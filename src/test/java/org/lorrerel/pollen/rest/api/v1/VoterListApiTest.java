/*
 * Exercises the voter-list REST endpoints of a restricted or group poll against a running Quarkus
 * application, driving HTTP calls through RestAssured and reading sent mail from the injected mock
 * mailbox. Each test creates its own poll with the shared support helpers and uses the poll's
 * admin permission for list edits and a member's token for voting or reading. The first test
 * depends on the mail sent by the invite calls, in send order. The other tests cover group
 * results, invited-poll filtering after address validation, and the validation issues reported on
 * bad lists.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.equalTo;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.find;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;
import static org.lorrerel.pollen.rest.api.v1.VoteApiTest.vote;

import java.util.List;
import java.util.Map;

import jakarta.inject.Inject;

import org.junit.jupiter.api.Test;

import io.quarkus.mailer.MockMailbox;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;
import io.restassured.response.ValidatableResponse;

@QuarkusTest
class VoterListApiTest {

    /**
     * Collects every mail sent during the tests, so invitation and validation tokens can be read
     * back from the message text.
     */
    @Inject
    MockMailbox mailbox;

    /**
     * Replaces all voter lists of the poll with the given JSON array through one PUT, authorised
     * by the poll's admin permission, and returns the response for further assertions.
     */
    static ValidatableResponse saveVoters(JsonPath poll, String lists) {

        return given().contentType(ContentType.JSON).body(lists)
                .put("/v1/polls/" + poll.getString("id") + "/voterLists?permission=" + poll.getString("permission")).then();
    }

    @Test
    void membersInvitedByMailVoteOnce() {

        JsonPath poll = createPoll(poll("RESTRICTED", ""));
        String lists = "/v1/polls/" + poll.getString("id") + "/voterLists/";
        String admin = "?permission=" + poll.getString("permission");
        String list = saveVoters(poll, "[{\"name\": \"Team\", \"members\": [{\"name\": \"Ann\", \"email\": \"ann.v@example.org\"}]}]")
                .statusCode(200).extract().path("[0].id");
        String bob = given().contentType(ContentType.JSON).body(Map.of("name", "Bob", "email", "bob.v@example.org", "weight", 2))
                .post(lists + list + "/members" + admin).then().statusCode(200).extract().path("id");
        given().contentType(ContentType.JSON).body(Map.of("name", "Bobby", "email", "bob.v@example.org", "weight", 2))
                .put(lists + list + "/members/" + bob + admin).then().statusCode(200).body("name", equalTo("Bobby"));
        // Posting to the list path itself updates the list, here renaming it from Team to Crew
        // with weight 1.
        given().contentType(ContentType.JSON).body(Map.of("name", "Crew", "weight", 1)).post(lists + list + admin).then()
                .body("name", equalTo("Crew"));
        given().get(lists + list + admin).then().body("members.name", contains("Ann", "Bobby"));
        // Ann was given no weight, so the expected weights 1 and 2 show her default of 1 next to
        // Bobby's 2.
        given().get(lists + "members" + admin).then().body("weight", contains(1f, 2f));

        given().get(lists + list + "/invite" + admin).then().statusCode(200).body("name", contains("Ann", "Bobby"));
        // Bobby was already invited by the list-wide call, so a plain invite sends nothing and
        // returns an empty array, while reinvite below sends again.
        given().get(lists + list + "/members/" + bob + "/invite" + admin).then().body("$", empty());
        given().get(lists + list + "/members/" + bob + "/reinvite" + admin).then().body("name", contains("Bobby"));
        // Index 1 is Bobby's second mail, the reinvitation; the regex captures the permission from
        // its vote link.
        String token = find(mailbox.getMailsSentTo("bob.v@example.org").get(1), "vote\\?permission=(\\S+)");
        given().get(lists + list + "/members/" + bob + admin).then().body("token", equalTo(token));

        String pizza = poll.getString("questions[0].choices[0].id");
        given().get("/v1/polls/" + poll.getString("id") + "?permission=" + token).then().statusCode(200);
        vote(poll.getString("id"), "any", pizza, "").statusCode(403);
        // The name "any" is ignored: the vote takes the member's name Bobby and his weight 2 from
        // the token.
        vote(poll.getString("id"), "any", pizza, token).statusCode(200).body("voterName", equalTo("Bobby")).body("weight", equalTo(2f));
        // The same token cannot vote a second time under another name.
        vote(poll.getString("id"), "other", pizza, token).statusCode(400).body("issue", contains("VOTE_NAME_ALREADY_EXIST"));

        // The replacing save matches Bob by an address that differs only in case, so he keeps his
        // token and invited flag.
        saveVoters(poll, "[{\"name\": \"Crew\", \"members\": [{\"name\": \"Bob\", \"email\": \"BOB.v@example.org\"}]}]")
                .body("[0].members[0].token", equalTo(token)).body("[0].members[0].invited", equalTo(true));
        String newList = given().get(lists + admin).then().extract().path("[0].id");
        given().delete(lists + newList + "/members/" + given().get(lists + newList + "/members" + admin).then().extract().path("[0].id") + admin)
                .then().statusCode(204);
        given().delete(lists + newList + admin).then().statusCode(204);
        given().get(lists + admin).then().body("$", empty());
        // Without a permission the lists cannot be read at all.
        given().get(lists).then().statusCode(403);
    }

    @Test
    void groupResultsWeighEachList() {

        JsonPath poll = createPoll(poll("GROUP", ""));
        // Bob shares Ann's address in another list, and Cat's own weight 0.5 applies inside list
        // B.
        String json = """
                [{"name": "A", "weight": 3, "members": [{"name": "Ann", "email": "a@example.org"}]},
                 {"name": "B", "members": [{"name": "Bob", "email": "a@example.org"}, {"name": "Cat", "email": "c@example.org", "weight": 0.5}]}]
                """;
        JsonPath lists = saveVoters(poll, json).statusCode(200).extract().jsonPath();
        List<String> choices = poll.getList("questions[0].choices.id");
        vote(poll.getString("id"), "", choices.get(0), lists.getString("[0].members[0].token")).statusCode(200);
        vote(poll.getString("id"), "", choices.get(1), lists.getString("[1].members[0].token")).statusCode(200);
        vote(poll.getString("id"), "", choices.get(1), lists.getString("[1].members[1].token")).statusCode(200);
        String results = "/v1/polls/" + poll.getString("id") + "/questions/" + poll.getString("questions[0].id") + "/results";
        // A: Pizza 1 (weight 3); B: Sushi 1 + 0.5 (weight 1); main: Pizza 3, Sushi 1.5
        given().get(results + "/groups?permission=" + poll.getString("permission")).then().statusCode(200).body("name", contains("A", "B"))
                .body("[1].result.scores[0].score", equalTo(1.5f));
        // A member token also works as the permission for reading the overall results.
        given().get(results + "?permission=" + lists.getString("[0].members[0].token")).then().body("scores.name", contains("Pizza", "Sushi")).body("scores.score", contains(3f, 1.5f));
        JsonPath free = createPoll(poll("FREE", ""));
        // A FREE poll has no voter lists, so group results are not found.
        given().get("/v1/polls/" + free.getString("id") + "/questions/" + free.getString("questions[0].id") + "/results/groups")
                .then().statusCode(404);
        // saved again, a member of both lists keeps a token in each
        saveVoters(poll, json).body("members.token", equalTo(lists.getList("members.token")));
    }

    @Test
    void invitedPollsOfValidatedAddresses() {

        JsonPath poll = createPoll(poll("RESTRICTED", ""));
        saveVoters(poll, "[{\"name\": \"L\", \"members\": [{\"name\": \"Iris\", \"email\": \"iris@example.org\"}]}]");
        String id = createUser("iris@example.org");
        String user = login("iris@example.org");
        // Before the address is validated the invited filter finds nothing, although the poll
        // already lists that address.
        as(user).get("/v1/polls?filter=INVITED").then().body("elements", empty());
        String emailId = as(user).get("/v1/users/me").then().extract().path("emailAddresses[0].id");
        // The first mail to Iris carries the address-validation token.
        String token = find(mailbox.getMailsSentTo("iris@example.org").get(0), "validate\\?token=(\\S+)");
        given().put("/v1/users/" + id + "/emails/" + emailId + "/validate?token=" + token).then().statusCode(200);
        // The lowercase filter value is accepted as well as INVITED.
        as(user).get("/v1/polls?filter=invited").then().body("elements.id", contains(poll.getString("id")));
        as(user).get("/v2/polls").then().body("elements.id", contains(poll.getString("id")));
    }

    @Test
    void voterListRules() {

        JsonPath poll = createPoll(poll("RESTRICTED", ""));
        // Each issue comes from one rule, in list order: blank name, weight 0, member with no
        // name, weight -1, email "bad", name n repeating N, X@ repeating x@ ignoring case, M with
        // no email, L with no members, and l repeating L.
        saveVoters(poll, """
                [{"name": " ", "weight": 0, "members": [{"email": "x@example.org", "weight": -1}, {"name": "N", "email": "bad"},
                   {"name": "n", "email": "X@example.org"}, {"name": "M"}]},
                 {"name": "L", "members": []}, {"name": "l", "members": [{"name": "O", "email": "o@example.org"}]}]
                """).statusCode(400).body("issue", contains("VOTER_LIST_NAME_MANDATORY", "VOTER_LIST_WEIGHT_POSITIVE",
                "VOTER_LIST_MENBER_NAME_MANDATORY", "VOTER_LIST_MENBER_WEIGHT_POSITIVE", "VOTER_LIST_MENBER_EMAIL_INVALID",
                "VOTER_LIST_MENBER_NAME_ALREADY_USED", "VOTER_LIST_MENBER_EMAIL_ALREADY_USED", "VOTER_LIST_MENBER_EMAIL_MANDATORY",
                "VOTER_LIST_MEMBERS_MANDATORY", "VOTER_LIST_NAME_ALREADY_USED"));
        String list = saveVoters(poll, "[{\"name\": \"L\", \"members\": [{\"name\": \"O\", \"email\": \"o@example.org\"}]}]")
                .extract().path("[0].id");
        // A single added member that clashes with O in both name and address, ignoring case,
        // reports both issues.
        given().contentType(ContentType.JSON).body(Map.of("name", "o", "email", "O@example.org"))
                .post("/v1/polls/" + poll.getString("id") + "/voterLists/" + list + "/members?permission=" + poll.getString("permission"))
                .then().statusCode(400).body("issue", containsInAnyOrder("VOTER_LIST_MENBER_NAME_ALREADY_USED",
                        "VOTER_LIST_MENBER_EMAIL_ALREADY_USED"));
    }
}
