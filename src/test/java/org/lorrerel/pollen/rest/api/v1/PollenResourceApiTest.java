/*
 * Exercises the resource endpoints end to end: uploads by multipart form or base64 JSON, then
 * reads of metadata, raw content, download and preview, then deletion. Each test keeps the id
 * returned by the upload and builds every later path from it, so the upload must come first. The
 * final delete is what makes the next read a 404. Ownership is checked with sessions from the
 * shared support helpers, and validation failures through the "issue" codes in 400 bodies.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.endsWith;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.as;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createUser;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.login;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;

@QuarkusTest
class PollenResourceApiTest {

    @Test
    void uploadReadPreviewDelete() throws IOException {

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 64x32 RGB image encoded as PNG; its byte count is the size the upload must echo
        // back.
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        String id = given().multiPart("file", "pic.png", png.toByteArray(), "image/png").post("/v1/resources")
                .then().statusCode(200).body("name", equalTo("pic.png")).body("size", equalTo(png.size()))
                .extract().path("id");
        given().get("/v1/resources/" + id + "/meta").then().statusCode(200).body("contentType", equalTo("image/png"));
        // The raw read must return the uploaded bytes unchanged, under the type given at upload.
        assertArrayEquals(png.toByteArray(), given().get("/v1/resources/" + id).then().statusCode(200)
                .contentType("image/png").extract().asByteArray());
        // The download header carries both a plain filename and the UTF-8 filename* form.
        given().get("/v1/resources/" + id + "/download").then().statusCode(200)
                .header("Content-Disposition", "attachment; filename=\"pic.png\"; filename*=UTF-8''pic.png");
        // Both API versions must return the same preview: 16x8 for the 64x32 source, a quarter of
        // each side with the 2:1 ratio kept.
        for (String path : new String[] { "/v1/resources/" + id + "/preview", "/v2/resources/" + id + "/preview" }) {
            BufferedImage preview = ImageIO.read(new ByteArrayInputStream(
                    given().get(path).then().statusCode(200).contentType("image/png").extract().asByteArray()));
            assertEquals(16, preview.getWidth());
            assertEquals(8, preview.getHeight());
        }
        // The upload was made without a session, and this delete is too; after it the metadata
        // read finds nothing.
        given().delete("/v1/resources/" + id).then().statusCode(204);
        given().get("/v1/resources/" + id + "/meta").then().statusCode(404);
    }

    @Test
    void base64TextHasNoPreviewAndOnlyItsOwnerDeletesIt() {

        createUser("owner@example.org");
        // The name holds a non-ASCII letter so that the UTF-8 filename in the download header is
        // exercised; "hello" is 5 bytes, hence size 5.
        String id = as(login("owner@example.org"))
                .body(Map.of("name", "caf\u00e9.txt", "contentType", "text/plain", "content", Base64.getEncoder().encodeToString("hello".getBytes())))
                .post("/v1/resources/base64").then().statusCode(200).body("size", equalTo(5)).extract().path("id");
        given().get("/v1/resources/" + id).then().statusCode(200).contentType(containsString("text/plain")).body(equalTo("hello"));
        // é appears percent-encoded as its two UTF-8 bytes, C3 and A9.
        given().get("/v1/resources/" + id + "/download").then().header("Content-Disposition", endsWith("UTF-8''caf%C3%A9.txt"));
        // Plain text gets no preview, so the answer is 404 rather than an image.
        given().get("/v1/resources/" + id + "/preview").then().statusCode(404);
        // For an owned resource, no session gives 401 and another user's session gives 403.
        given().delete("/v1/resources/" + id).then().statusCode(401);
        createUser("other@example.org");
        as(login("other@example.org")).delete("/v1/resources/" + id).then().statusCode(403);
    }

    @Test
    void typeRequiredAndMaxSize() {

        // The body leaves out contentType, which the base64 upload requires.
        given().contentType(ContentType.JSON).body(Map.of("name", "a", "content", "aGVsbG8="))
                .post("/v1/resources/base64").then().statusCode(400).body("issue", contains("RESOURCE_TYPE_REQUIRED"));
        // A 100001-byte file is over the size limit and yields the single RESOURCE_MAX_SIZE issue.
        given().multiPart("file", "big.bin", new byte[100001], "application/octet-stream").post("/v1/resources")
                .then().statusCode(400).body("issue", contains("RESOURCE_MAX_SIZE"));
    }
}
