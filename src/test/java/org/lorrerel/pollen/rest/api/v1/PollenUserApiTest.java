/*
 * Drives the user endpoints through registration, login, profile reads in both API versions, email
 * address management, password change and recovery, avatars, and administration. Users are created
 * and logged in with the shared support helpers, and "as" attaches their tokens. The injected mock
 * mailbox captures the mails the server sends, so tests read validation tokens and generated
 * passwords straight from them. Steps inside a test depend on earlier state, such as a changed
 * password or a new default address, so their order matters.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.find;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;

import java.util.Map;

import jakarta.inject.Inject;

import org.junit.jupiter.api.Test;

import io.quarkus.mailer.MockMailbox;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;

@QuarkusTest
class PollenUserApiTest {

    @Inject
    MockMailbox mailbox;

    @Test
    void createdUserIsReadAloneAndAsConnectedUser() {

        String id = createUser("ann@example.org");
        // Creating a user sends exactly one mail to the new address.
        assertEquals(1, mailbox.getMailsSentTo("ann@example.org").size());
        given().get("/v1/users/" + id).then().statusCode(200).body("name", equalTo("User ann@example.org"))
                .body("emailAddresses.emailAddress", contains("ann@example.org"))
                .body("administrator", equalTo(false));
        // Logging in with a mixed-case address still finds the user, so addresses are matched
        // regardless of case.
        String token = login("Ann@Example.org");
        as(token).get("/v1/users/me").then().statusCode(200).body("id", equalTo(id));
        // v2 returns a single email field rather than the list of addresses.
        as(token).get("/v2/users/me").then().statusCode(200).body("email", equalTo("ann@example.org"));
        given().get("/v2/users/" + id).then().statusCode(200).body("id", equalTo(id));
    }

    @Test
    void createUserRules() {

        createUser("taken@example.org");
        // All failures come back together: a blank name, an address already taken when case is
        // ignored, and an empty password.
        given().contentType(ContentType.JSON).body(Map.of("name", " ", "email", "TAKEN@example.org", "password", ""))
                .post("/v1/users").then().statusCode(400)
                .body("issue", containsInAnyOrder("USER_NAME_EMPTY", "USER_EMAIL_EXIST", "USER_PASSWORD_EMPTY"));
        given().contentType(ContentType.JSON).body(Map.of("name", "Bob", "email", "bob.example.org", "password", "x"))
                .post("/v1/users").then().statusCode(400).body("issue", contains("USER_EMAIL_INVALID"));
        // A well-formed address outside the domains the server accepts is refused, while
        // example.org addresses pass in every other test.
        given().contentType(ContentType.JSON).body(Map.of("name", "Bob", "email", "bob@elsewhere.org", "password", "x"))
                .post("/v1/users").then().statusCode(400).body("issue", contains("USER_EMAIL_UNAUTHORIZED"));
        given().contentType(ContentType.JSON).body(Map.of("name", "Bob", "password", "x"))
                .post("/v1/users").then().statusCode(400).body("issue", contains("USER_EMAIL_EMPTY"));
    }

    @Test
    void administratorsComeFromSettings() {

        String id = createUser("boss@example.org");
        // This address becomes administrator with no admin call, and its creation mail contains
        // the new user's id.
        given().get("/v1/users/" + id).then().body("administrator", equalTo(true));
        assertEquals(true, mailbox.getMailsSentTo("boss@example.org").get(0).getText().contains(id));
    }

    @Test
    void unknownAndMissingUsers() {

        given().get("/v1/users/none").then().statusCode(404);
        given().get("/v1/users/me").then().statusCode(401);
        // A token that matches no session is refused with a Bearer challenge.
        as("not-a-session").get("/v2/users/me").then().statusCode(401).header("WWW-Authenticate", containsString("Bearer"));
    }

    @Test
    void emailAddressesFromAddToDefaultThenLogin() {

        String id = createUser("eve@example.org");
        String token = login("eve@example.org");
        // A newly added address starts unvalidated; its id is used by the calls below.
        String emailId = email(token, "eve2@example.org").post("/v1/users/me/emails")
                .then().statusCode(200).body("validated", equalTo(false)).extract().path("id");
        // Posting to an existing address id replaces that address, and it is stored in lower case.
        email(token, "Eve3@example.org").post("/v1/users/" + id + "/emails/" + emailId)
                .then().statusCode(200).body("emailAddress", equalTo("eve3@example.org"));
        // Resending validation succeeds even with a token that matches no session.
        email("none", "eve3@example.org").put("/v1/auth/resendValidation").then().statusCode(204);
        // The second mail to eve3 is the resent one; the regex captures the token that follows
        // validate?token=.
        String mailed = find(mailbox.getMailsSentTo("eve3@example.org").get(1), "validate\\?token=(\\S+)");
        // A wrong token is refused with 403, while the mailed token validates the address.
        given().put("/v1/users/" + id + "/emails/" + emailId + "/validate?token=wrong").then().statusCode(403);
        given().put("/v1/users/" + id + "/emails/" + emailId + "/validate?token=" + mailed).then().statusCode(200)
                .body("validated", equalTo(true));
        // The GPath find picks the address flagged as default and checks that it is the one just
        // set.
        as(token).put("/v1/users/me/emails/" + emailId + "/default").then().statusCode(200)
                .body("emailAddresses.find { it.defaultAddress }.id", equalTo(emailId));
        // The new default address now works as a login.
        as(login("eve3@example.org")).get("/v2/users/me").then().body("email", equalTo("eve3@example.org"));
        as(token).delete("/v1/users/me/emails/" + emailId).then().statusCode(204);
        // A user can't add an address to another user's account.
        email(token, "eve@example.org").post("/v1/users/" + createUser("eric@example.org") + "/emails").then().statusCode(403);
        // An address that belongs to another user can't be added.
        email(token, "eric@example.org").post("/v1/users/me/emails").then().statusCode(400).body("issue", contains("USER_EMAIL_EXIST"));
        // The address was removed just above, so resending to it reports USER_EMAIL_INVALID.
        email("none", "eve3@example.org").post("/v1/auth/resendValidation").then().statusCode(400).body("issue", contains("USER_EMAIL_INVALID"));
    }

    @Test
    void passwordChangeAndLostPassword() {

        createUser("paul@example.org");
        String token = login("paul@example.org");
        // Both issues come back in one response: the wrong old password and the empty new one.
        as(token).body(Map.of("oldPassword", "wrong", "newPassword", "")).put("/v1/users/me/password").then()
                .statusCode(400).body("issue", containsInAnyOrder("USER_PASSWORD_INVALID", "USER_PASSWORD_EMPTY"));
        // This change goes through POST, where the call above used PUT; "secret" is accepted as
        // the current password.
        as(token).body(Map.of("oldPassword", "secret", "newPassword", "new")).post("/v1/users/me/password").then()
                .statusCode(204);
        // The form login accepts the new password.
        given().formParam("login", "paul@example.org").formParam("password", "new").put("/v1/auth/login2").then()
                .statusCode(200);
        email("none", "PAUL@example.org").post("/v1/auth/lostPassword").then().statusCode(204);
        // The second mail to paul holds the generated password, which must then log in.
        String password = find(mailbox.getMailsSentTo("paul@example.org").get(1), "password of your Pollen account is: (\\S+)");
        given().formParam("login", "paul@example.org").formParam("password", password).post("/v1/auth/login2").then()
                .statusCode(200);
        // An unknown address gives USER_EMAIL_INVALID, and an empty one USER_EMAIL_EMPTY.
        email("none", "nobody@example.org").post("/v1/auth/lostPassword").then().statusCode(400).body("issue", contains("USER_EMAIL_INVALID"));
        email("none", "").post("/v1/auth/resendValidation").then().statusCode(400).body("issue", contains("USER_EMAIL_EMPTY"));
    }

    @Test
    void avatarAndSelfDeletion() {

        String id = createUser("ava@example.org");
        String token = login("ava@example.org");
        // An avatar must be an image; a text upload is refused.
        upload(token, "a.txt", "text/plain").post("/v1/users/me/avatar").then().statusCode(400)
                .body("issue", contains("RESOURCE_TYPE_REQUIRED"));
        upload(token, "a.png", "image/png").post("/v1/users/me/avatar").then().statusCode(200);
        upload(token, "b.gif", "image/gif").post("/v1/users/me/avatar").then().statusCode(200);
        // The second avatar replaced the first, so the read returns the GIF type and the 3 bytes
        // the upload helper sends.
        assertEquals(3, given().get("/v1/users/" + id + "/avatar").then().statusCode(200).contentType("image/gif")
                .extract().asByteArray().length);
        as(token).delete("/v1/users/me/avatar").then().statusCode(204);
        given().get("/v1/users/" + id + "/avatar").then().statusCode(404);
        // An avatar and a resource are put back so that the self-deletion below runs on a user who
        // owns both.
        upload(token, "c.png", "image/png").post("/v1/users/me/avatar").then().statusCode(200);
        upload(token, "d.txt", "text/plain").post("/v1/users/me/resources").then().statusCode(200);
        // Uploading a resource without a valid session gives 401.
        upload("none", "d.txt", "text/plain").post("/v1/users/me/resources").then().statusCode(401);
        as(token).delete("/v1/users/" + id).then().statusCode(204);
        given().get("/v1/users/" + id).then().statusCode(404);
    }

    @Test
    void adminListsBansAndDeletes() {

        String id = createUser("frank@example.org");
        String frank = login("frank@example.org");
        createUser("chief@example.org");
        String chief = login("chief@example.org");
        // frank is refused the user list, while chief is accepted as an administrator.
        as(frank).get("/v1/users").then().statusCode(403);
        // The search matches regardless of case, and total counts the matching users, here 1.
        as(chief).get("/v1/users?search=FRANK&size=5").then().statusCode(200).body("total", equalTo(1))
                .body("elements[0].id", equalTo(id));
        // A user can't ban himself, but can change his own name and language.
        as(frank).body(Map.of("banned", true)).post("/v1/users/" + id).then().statusCode(403);
        as(frank).body(Map.of("name", " ")).post("/v1/users/" + id).then().statusCode(400)
                .body("issue", contains("USER_NAME_EMPTY"));
        as(frank).body(Map.of("name", "Franky", "language", "fr")).post("/v1/users/" + id).then().statusCode(200)
                .body("name", equalTo("Franky"));
        // Once banned, frank's existing token is refused, and a password login reports
        // USER_BANNED.
        as(chief).body(Map.of("banned", true)).post("/v1/users/" + id).then().statusCode(200).body("banned", equalTo(true));
        as(frank).get("/v1/users/me").then().statusCode(401);
        given().contentType(ContentType.JSON).body(Map.of("login", "frank@example.org", "password", "secret"))
                .post("/v1/auth/login").then().statusCode(400).body("issue", contains("USER_BANNED"));
        as(chief).delete("/v1/users/" + id).then().statusCode(204);
        given().get("/v1/users/" + id).then().statusCode(404);
    }

    /**
     * Builds a request under the given session whose JSON body holds only the email field.
     */
    private static RequestSpecification email(String token, String email) {

        return as(token).body(Map.of("email", email));
    }

    /**
     * A multipart request carrying the three bytes 1, 2, 3 under the given file name and type; the
     * avatar length check of 3 relies on them.
     */
    private static RequestSpecification upload(String token, String name, String type) {

        return as(token).contentType("multipart/form-data").multiPart("file", name, new byte[] { 1, 2, 3 }, type);
    }
}
