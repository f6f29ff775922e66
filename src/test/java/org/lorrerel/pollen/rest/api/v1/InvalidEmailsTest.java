/*
 * Runs with a profile whose mailer is real but aimed at a loopback port with nothing listening, so
 * each send fails. One test expects a failed invitation to be flagged on the member and listed
 * under the poll's invalid emails for whoever holds the permission token; the other expects a
 * lost-password request to answer 503 while the old password keeps working.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;

import java.util.Map;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;

/**
 * Invitations and a lost password through an SMTP server that refuses every connection.
 */
@QuarkusTest
@TestProfile(InvalidEmailsTest.NoSmtpServer.class)
class InvalidEmailsTest {

    /**
     * Turns off the mock mailer the other tests use and points the mailer at port 1; as a separate
     * profile it makes Quarkus start a fresh application for this class.
     */
    public static class NoSmtpServer implements QuarkusTestProfile {

        @Override
        public Map<String, String> getConfigOverrides() {

            return Map.of("quarkus.mailer.mock", "false", "quarkus.mailer.host", "127.0.0.1", "quarkus.mailer.port", "1");
        }
    }

    @Test
    void membersWhoseInvitationFailed() {

        JsonPath poll = createPoll(poll("RESTRICTED", ""));
        String permission = "?permission=" + poll.getString("permission");
        String list = VoterListApiTest.saveVoters(poll, "[{\"name\": \"L\", \"members\": [{\"name\": \"O\", \"email\": \"o@example.org\"}]}]")
                .extract().path("[0].id");
        // Inviting the list reports, per member, that sending failed and that the member is not
        // marked invited.
        given().get("/v1/polls/" + poll.getString("id") + "/voterLists/" + list + "/invite" + permission).then()
                .body("invitationFailed", contains(true)).body("invited", contains(false));
        given().get("/v1/polls/" + poll.getString("id") + "/invalidEmails" + permission).then().statusCode(200)
                .body("$", contains("o@example.org"));
        // Without the permission token the response is 403 with an empty body.
        given().get("/v1/polls/" + poll.getString("id") + "/invalidEmails").then().statusCode(403).body(equalTo(""));
    }

    @Test
    void lostPasswordThatCannotBeMailedKeepsThePassword() {

        createUser("lou@example.org");
        given().contentType(ContentType.JSON).body(Map.of("email", "lou@example.org")).post("/v1/auth/lostPassword").then()
                .statusCode(503);
        // Logging in with the original password still works, so the failed mail left the password
        // unchanged.
        login("lou@example.org");
    }
}
