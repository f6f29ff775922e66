/*
 * Tests OAuth2 provider administration, login and credential linking against a local provider
 * process launched from stubs/OAuth2Provider.java once for the whole class. An administrator
 * account is created lazily and shared, each test registers its own provider pointing at the
 * stub's authorize, token and userinfo URLs, and code() follows the authorization redirect to
 * obtain a code that login or linking then exchanges.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;

/**
 * Providers and credentials, against the stand-in provider of stubs/ for jo@example.org.
 */
@QuarkusTest
class LoginProviderTest {

    /**
     * The same redirect URI is used to build the authorization URL and in every code exchange.
     */
    static final String REDIRECT = "http://localhost/back";

    /**
     * The provider process, started before all tests and destroyed after them.
     */
    static Process stub;

    /**
     * Base URL of the provider, built from the port it reports on start.
     */
    static String stubUrl;

    /**
     * Cached administrator token, shared by all tests in this class once admin() has set it.
     */
    static String admin;

    @BeforeAll
    static void start() throws IOException {

        // Runs the provider as a single-file source program with the current JDK; port 0 lets it
        // pick a free port, and merged error output means the first line read comes from either
        // stream.
        stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OAuth2Provider.java",
                "--port", "0", "--email", "jo@example.org", "--name", "Jo").redirectErrorStream(true).start();
        // Blocks until the process prints its first line, and takes the port as that line's last
        // space-separated word.
        String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        stubUrl = "http://127.0.0.1:" + line.substring(line.lastIndexOf(' ') + 1);
    }

    @AfterAll
    static void stop() {

        stub.destroy();
    }

    static Map<String, Object> provider(String name, boolean active) {

        // Copied into a HashMap so callers can remove the secret, which Map.of would not allow.
        Map<String, Object> provider = new HashMap<>(Map.of("name", name, "clientId", "pollen", "authorizationUrl",
                stubUrl + "/authorize", "tokenUrl", stubUrl + "/token", "userInfoUrl", stubUrl + "/userinfo",
                "scope", "openid email", "active", active));
        provider.put("clientSecret", "secret");
        return provider;
    }

    static String admin() {

        // The administrator is created and logged in only on first use, so later tests reuse the
        // same token.
        if (admin == null) {
            createUser("keeper@example.org");
            admin = login("keeper@example.org");
        }
        return admin;
    }

    static String addProvider(String name) {

        // Registers an active provider and requires that the response does not echo the client
        // secret.
        return as(admin()).body(provider(name, true)).post("/v1/auth/providers").then().statusCode(200)
                .body("clientSecret", equalTo(null)).extract().path("id");
    }

    /**
     * @return a code from the stand-in, through the provider's URL as a browser would follow it
     */
    static String code(String providerId) {

        String url = given().queryParam("redirectUri", REDIRECT).queryParam("state", "xyz")
                .get("/v1/auth/providers/" + providerId + "/url").then().statusCode(200).extract().path("url");
        // Redirects are not followed so the 302 Location can be read, and URL encoding is disabled
        // so the already encoded authorization URL is sent as is.
        String location = given().urlEncodingEnabled(false).redirects().follow(false).get(url).then().statusCode(302)
                .header("Location", containsString("&state=xyz")).extract().header("Location");
        // For a Location ending in ?code=abc&state=xyz this returns abc; a Location without code=
        // would come back whole, since replaceAll leaves unmatched text unchanged.
        return location.replaceAll(".*code=([^&]*).*", "$1");
    }

    @Test
    void administration() {

        createUser("lou@example.org");
        String user = login("lou@example.org");
        // A user who is not an administrator cannot register providers.
        as(user).body(provider("Nope", true)).post("/v1/auth/providers").then().statusCode(403);
        String id = addProvider("Alpha");
        Map<String, Object> changed = provider("Beta", false);
        // The update omits the secret and deactivates the provider.
        changed.remove("clientSecret");
        as(admin()).body(changed).put("/v1/auth/providers/" + id).then().statusCode(200).body("name", equalTo("Beta"));
        as(admin()).get("/v1/auth/providers").then().statusCode(200).body("name", hasItem("Beta"))
                .body("clientSecret", not(hasItem("secret")));
        // An inactive provider is hidden from the public and per-user lists, and its authorization
        // URL gives 404.
        given().get("/v1/auth/providers/active").then().body("id", not(hasItem(id)));
        as(user).get("/v1/auth/providers/available").then().body("id", not(hasItem(id)));
        given().get("/v1/auth/providers/" + id + "/url").then().statusCode(404);

        // POST on an existing provider id also updates it, here reactivating it with the secret.
        as(admin()).body(provider("Beta", true)).post("/v1/auth/providers/" + id).then().statusCode(200);
        given().get("/v1/auth/providers/active").then().body("name", hasItem("Beta"));
        as(user).get("/v1/auth/providers/available").then().statusCode(200).body("id", hasItem(id));
        // The built URL carries the client id, the URL-encoded redirect, the scope with its space
        // encoded as %20, and the caller's state.
        given().queryParam("redirectUri", REDIRECT).queryParam("state", "s").get("/v1/auth/providers/" + id + "/url")
                .then().body("url", equalTo(stubUrl + "/authorize?response_type=code&client_id=pollen"
                        + "&redirect_uri=http%3A%2F%2Flocalhost%2Fback&scope=openid%20email&state=s"));
        as(admin()).delete("/v1/auth/providers/" + id).then().statusCode(204);
        as(admin()).get("/v1/auth/providers").then().body("id", not(hasItem(id)));
    }

    @Test
    void loginCreatesThenFindsTheUser() {

        String id = addProvider("Gamma");
        String userId = given().contentType("application/json").body(Map.of("code", code(id), "redirectUri", REDIRECT))
                .post("/v1/auth/providers/" + id + "/login").then().statusCode(200).body("user.name", equalTo("Jo"))
                .body("user.emailAddresses[0].validated", equalTo(true))
                .body("user.credentials[0].provider.name", equalTo("Gamma")).extract().path("user.id");
        // A second login through the same provider finds the user created by the first rather than
        // creating another.
        String code = code(id);
        given().contentType("application/json").body(Map.of("code", code, "redirectUri", REDIRECT))
                .post("/v1/auth/providers/" + id + "/login").then().statusCode(200).body("user.id", equalTo(userId));
        // Exchanging a code that was already used fails with 401.
        given().contentType("application/json").body(Map.of("code", code, "redirectUri", REDIRECT))
                .post("/v1/auth/providers/" + id + "/login").then().statusCode(401);
    }

    @Test
    void credentialIsLinkedAndUnlinked() {

        createUser("mia@example.org");
        String mia = login("mia@example.org");
        String id = addProvider("Delta");
        String credential = as(mia).body(Map.of("providerId", id, "code", code(id), "redirectUri", REDIRECT))
                .post("/v1/users/me/credentials").then().statusCode(200).extract().path("id");
        as(mia).get("/v1/users/me").then().body("credentials.id", hasItem(credential))
                .body("credentials.provider.name", hasItem("Delta"));
        // A provider already linked to this user is no longer offered as available to them.
        as(mia).get("/v1/auth/providers/available").then().body("id", not(hasItem(id)));
        as(mia).delete("/v1/users/me/credentials/" + credential).then().statusCode(204);
        as(mia).get("/v1/users/me").then().body("credentials", empty());
    }
}
