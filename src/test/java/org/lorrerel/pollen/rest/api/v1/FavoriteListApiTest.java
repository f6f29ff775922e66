/*
 * Exercises the favorite-list REST endpoints end to end against the running Quarkus application,
 * each test signing up and logging in its own user through user() so lists and members never mix
 * between tests. Lists are created with list(), then members, child lists, validation issues, CSV,
 * voter-list and LDAP imports, and JSON export and import are driven through the token-bearing
 * requests that as() builds. Several assertions use contains(), which demands the exact order of
 * members or issue codes, so adding or reordering requests inside a test changes what those
 * assertions must match.
 */
package org.lorrerel.pollen.rest.api.v1;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.equalTo;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.path.json.JsonPath;

@QuarkusTest
class FavoriteListApiTest {

    /**
     * Creates the account before logging in, because login needs an existing user; the returned
     * value is the token later handed to as(), and every test passes its own address so accounts
     * do not collide.
     */
    static String user(String email) {

        createUser(email);
        return login(email);
    }

    /**
     * Posts a new list owned by the given user and fails the test unless the server answers 200,
     * returning the list id that later paths are built from.
     */
    static String list(String user, String name) {

        return as(user).body(Map.of("name", name)).post("/v1/favoriteLists").then().statusCode(200).extract().path("id");
    }

    @Test
    void listsWithMembersAndChildren() {

        String user = user("fl1@example.org");
        String friends = list(user, "Friends");
        String family = list(user, "Family");
        String lists = "/v1/favoriteLists/";
        // The member id returned here is reused below for the update, the single-member read and
        // the final delete.
        String ann = as(user).body(Map.of("name", "Ann", "email", "ann@example.org")).post(lists + friends + "/members")
                .then().statusCode(200).extract().path("id");
        // The update keeps the same email but changes name and weight, which is why later reads
        // expect the name Anne and weight 2.
        as(user).body(Map.of("name", "Anne", "email", "ann@example.org", "weight", 2)).put(lists + friends + "/members/" + ann)
                .then().statusCode(200).body("name", equalTo("Anne"));
        as(user).body(Map.of("name", "Friends & co")).post(lists + friends).then().body("name", equalTo("Friends & co"));
        // Attaching Family as a child returns the child link, whose id is not the Family list id;
        // only this link id works in the children/{id} paths below.
        String child = as(user).body(Map.of("childListId", family, "weight", 2)).post(lists + friends + "/children").then()
                .statusCode(200).body("name", equalTo("Family")).extract().path("id");
        // equalTo(3f) expects the weight serialised as a JSON decimal, which RestAssured reads as
        // a Float rather than an Integer.
        as(user).body(Map.of("weight", 3)).put(lists + friends + "/children/" + child).then().body("weight", equalTo(3f));
        String cousins = list(user, "Cousins");
        // Nesting Cousins under Family makes a two-level tree, so allChildren on Friends must
        // return both the direct child and the grandchild, while children returns only the direct
        // link.
        as(user).body(Map.of("childListId", cousins)).post(lists + family + "/children").then().statusCode(200);
        as(user).get(lists + friends + "/allChildren").then().body("name", contains("Family", "Cousins"));
        as(user).get(lists + friends + "/children").then().body("childListId", contains(family));
        as(user).get(lists + friends + "/members/" + ann).then().body("weight", equalTo(2f));
        // The upper-case search still finds Family, so matching ignores case, and total counts
        // only the matching list.
        as(user).get(lists + "?search=FAM").then().body("elements.name", contains("Family")).body("total", equalTo(1));
        as(user).get(lists + friends).then().body("members.name", contains("Anne"));
        as(user).get(lists + friends).then().statusCode(200);
        // Another user's read of this list gets 404 rather than 403.
        as(user("fl2@example.org")).get(lists + friends).then().statusCode(404);

        // Member, child link and then the Family list are removed in that order; the link is
        // deleted before the list it points to.
        as(user).delete(lists + friends + "/members/" + ann).then().statusCode(204);
        as(user).delete(lists + friends + "/children/" + child).then().statusCode(204);
        as(user).delete(lists + family).then().statusCode(204);
        // After its only member is removed, Friends has an empty member array rather than a 404.
        as(user).get(lists + friends + "/members").then().body("$", org.hamcrest.Matchers.empty());
    }

    @Test
    void favoriteListRules() {

        String user = user("fl3@example.org");
        String a = list(user, "A");
        String b = list(user, "B");
        // A name of only a space counts as empty.
        as(user).body(Map.of("name", " ")).post("/v1/favoriteLists").then().statusCode(400).body("issue", contains("FAVORITE_LISTE_NAME_EMPTY"));
        // Renaming B to lower-case a clashes with the existing A, so list-name uniqueness ignores
        // case.
        as(user).body(Map.of("name", "a")).put("/v1/favoriteLists/" + b).then().statusCode(400)
                .body("issue", contains("FAVORITE_LISTE_NAME_ALREADY_USED"));
        // The response is not checked: this member only seeds the name and email that the next
        // request duplicates.
        as(user).body(Map.of("name", "X", "email", "x@example.org")).post("/v1/favoriteLists/" + a + "/members");
        // One request reports several issues together: name and email clash with the seeded member
        // despite differing only in case, and weight 0 is rejected as not positive; contains()
        // requires exactly these three in this order.
        as(user).body(Map.of("name", "x", "email", "X@example.org", "weight", 0)).post("/v1/favoriteLists/" + a + "/members").then()
                .statusCode(400).body("issue", contains("FAVORITE_LISTE_MEMBER_NAME_ALREADY_USED",
                        "FAVORITE_LISTE_MEMBER_EMAIL_ALREADY_USED", "FAVORITE_LISTE_MEMBER_WEIGHT_POSITIVE"));
        // A missing name and a malformed email are both reported in one response.
        as(user).body(Map.of("email", "bad")).post("/v1/favoriteLists/" + a + "/members").then()
                .body("issue", contains("FAVORITE_LISTE_MEMBER_NAME_EMPTY", "FAVORITE_LISTE_MEMBER_EMAIL_INVALID"));
        as(user).body(Map.of("name", "Y")).post("/v1/favoriteLists/" + a + "/members").then()
                .body("issue", contains("FAVORITE_LISTE_MEMBER_EMAIL_EMPTY"));

        // A list cannot be its own child.
        as(user).body(Map.of("childListId", a)).post("/v1/favoriteLists/" + a + "/children").then()
                .body("issue", contains("FAVORITE_LISTE_CHILD_SAME_PARENT"));
        as(user).body(Map.of("childListId", b)).post("/v1/favoriteLists/" + a + "/children").then().statusCode(200);
        // Re-adding B reports it as already used, and weight -1 is reported as not positive, in
        // that order.
        as(user).body(Map.of("childListId", b, "weight", -1)).post("/v1/favoriteLists/" + a + "/children").then()
                .body("issue", contains("FAVORITE_LISTE_CHILD_ALREADY_USED", "FAVORITE_LISTE_CHILD_POSITIVE"));
        // B is now A's child, so making A a child of B would form a cycle and is refused as an
        // ancestor.
        as(user).body(Map.of("childListId", a)).post("/v1/favoriteLists/" + b + "/children").then()
                .body("issue", contains("FAVORITE_LISTE_CHILD_IS_ANCESTOR"));
        // Without a token the collection answers 401.
        io.restassured.RestAssured.given().get("/v1/favoriteLists").then().statusCode(401);
    }

    @Test
    void importsFromCsvVoterListAndLdap() throws Exception {

        String user = user("fl4@example.org");
        String list = list(user, "Imported");
        String members = "/v1/favoriteLists/" + list;
        // Each CSV line is name;email with an optional third weight field, and the members come
        // back in file order.
        as(user).contentType("text/csv").body("Ann;ann@example.org\nBob;bob@example.org;2\n").post(members + "/import/csv")
                .then().statusCode(200).body("name", contains("Ann", "Bob"));
        // The same endpoint also accepts a multipart upload with the file in the part named file.
        as(user).contentType("multipart/form-data").multiPart("file", "m.csv", "Cat;cat@example.org".getBytes(), "text/csv")
                .post(members + "/import/csv").then().statusCode(200).body("name", contains("Cat"));
        // The whole file is refused with 400 and none of its lines are added, as the final member
        // listing shows; the two parser issues come from the line with no separator and the line
        // whose weight is not a number, then invalid email, non-positive weight and duplicate
        // email follow for the remaining lines in file order, the duplicate being an address that
        // differs from an existing member only in case.
        as(user).contentType("text/csv").body("Dan;bad\nEve;eve@example.org;-1\nAnn;ANN@example.org\nno email\nFay;f@example.org;x")
                .post(members + "/import/csv").then().statusCode(400).body("issue", contains("IMPORT_FAVORITE_LIST_PARSER",
                        "IMPORT_FAVORITE_LIST_PARSER", "IMPORT_FAVORITE_LIST_EMAIL_INVALID", "IMPORT_FAVORITE_LIST_WEIGHT_POSITIVE",
                        "IMPORT_FAVORITE_LIST_EMAIL_ALREADY_USED"));

        JsonPath poll = createPoll(poll("RESTRICTED", ""));
        // Saves one voter list with one member on a restricted poll and keeps the id of the first
        // list returned.
        String voterList = VoterListApiTest.saveVoters(poll, "[{\"name\": \"V\", \"members\": [{\"name\": \"Gil\", \"email\": \"gil@example.org\"}]}]")
                .extract().path("[0].id");
        // Importing a poll's voter list needs that poll's permission token even for a logged-in
        // user.
        as(user).post(members + "/import/voterList/" + voterList).then().statusCode(403);
        as(user).post(members + "/import/voterList/" + voterList + "?permission=" + poll.getString("permission")).then()
                .statusCode(200).body("name", contains("Gil"));

        // An in-memory LDAP directory on the loopback address; port 0 lets the system pick a free
        // port, read back with getListenPort.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=org");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", java.net.InetAddress.getLoopbackAddress(), 0, null));
        InMemoryDirectoryServer directory = new InMemoryDirectoryServer(config);
        // The base entry has to exist before the person entry beneath it can be added.
        directory.add("dn: dc=example,dc=org", "objectClass: domain", "dc: example");
        directory.add("dn: cn=Hal,dc=example,dc=org", "objectClass: inetOrgPerson", "cn: Hal", "sn: H", "mail: hal@example.org");
        directory.startListening();
        try {
            // The request names the server URL, search base and filter; the entry with a mail
            // attribute comes back as a member with that email.
            as(user).body(Map.of("url", "ldap://127.0.0.1:" + directory.getListenPort(), "base", "dc=example,dc=org", "filter", "(mail=*)"))
                    .post(members + "/import/ldap").then().statusCode(200).body("email", contains("hal@example.org"));
        } finally {
            // Stops the listener even when the assertion fails, passing true so open connections
            // are closed too.
            directory.shutDown(true);
        }
        // One member from each successful import, in import order; nothing from the rejected CSV
        // appears.
        as(user).get(members + "/members").then().body("name", contains("Ann", "Bob", "Cat", "Gil", "Hal"));
    }

    @Test
    void exportThenImportIntoAnotherAccount() {

        String user = user("fl5@example.org");
        String parent = list(user, "Parent");
        as(user).body(Map.of("name", "Ivy", "email", "ivy@example.org", "weight", 2)).post("/v1/favoriteLists/" + parent + "/members");
        as(user).body(Map.of("childListId", list(user, "Child"), "weight", 3)).post("/v1/favoriteLists/" + parent + "/children");
        // The export is served as a download whose header carries both the plain filename and the
        // UTF-8 filename* form.
        String export = as(user).get("/v1/favoriteLists/export").then().statusCode(200)
                .header("Content-Disposition", "attachment; filename=\"favorite-lists.json\"; filename*=UTF-8''favorite-lists.json")
                .extract().asString();

        String other = user("fl6@example.org");
        // Importing into a fresh account recreates both lists, returned in no fixed order.
        as(other).contentType("multipart/form-data").multiPart("file", "lists.json", export.getBytes(), "application/json")
                .post("/v1/favoriteLists/import").then().statusCode(200).body("name", containsInAnyOrder("Parent", "Child"));
        // Re-exporting from the second account gives a byte-identical body, so the export carries
        // nothing that differs between the two accounts.
        as(other).get("/v1/favoriteLists/export").then().body(equalTo(export));
        // Importing the same content again, this time as a raw body instead of multipart, reports
        // one name clash per list, hence two identical issues.
        as(other).body(export).post("/v1/favoriteLists/import").then().statusCode(400)
                .body("issue", contains("IMPORT_FAVORITE_LIST_NAME_ALREADY_USED", "IMPORT_FAVORITE_LIST_NAME_ALREADY_USED"));
        // Raising the format version from 1 to 2 is refused with a version issue.
        as(other).body(export.replace("\"version\":1", "\"version\":2")).post("/v1/favoriteLists/import").then()
                .body("issue", contains("IMPORT_FAVORITE_LIST_VERSION"));
        // Truncated JSON is reported as a parser issue rather than an error status without issues.
        as(other).body("{").post("/v1/favoriteLists/import").then().body("issue", contains("IMPORT_FAVORITE_LIST_PARSER"));

        // A voter-list export from a group poll is accepted by the favorite-list import and turns
        // into a list whose members carry the voters' emails.
        JsonPath poll = createPoll(poll("GROUP", ""));
        VoterListApiTest.saveVoters(poll, "[{\"name\": \"G\", \"weight\": 2, \"members\": [{\"name\": \"Jo\", \"email\": \"jo@example.org\"}]}]");
        String voters = io.restassured.RestAssured.given().get("/v1/polls/" + poll.getString("id") + "/voterLists/export?permission="
                + poll.getString("permission")).then().statusCode(200).extract().asString();
        as(other).body(voters).post("/v1/favoriteLists/import").then().statusCode(200).body("[0].members.email", contains("jo@example.org"));
    }
}
