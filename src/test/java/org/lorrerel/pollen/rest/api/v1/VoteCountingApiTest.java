/*
 * Checks each vote counting method, numbered 1 to 5, on one question with three choices. It posts
 * the ballots and compares the names, scores and ranks in the question's results, in order. The
 * result helper builds the poll, casts one vote per ballot and reads the results; assertScores
 * compares the three lists by equality, so scores must match as floats exactly. The last tests
 * check that a question ignores votes that don't answer it, the visibility of results, and the
 * list of counting types.
 */
package org.lorrerel.pollen.rest.api.v1;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.createPoll;
import static org.lorrerel.pollen.rest.api.PollenTestSupport.poll;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.path.json.JsonPath;

/**
 * Each counting method on three choices X, Y, Z; the expected scores are worked out by hand.
 */
@QuarkusTest
class VoteCountingApiTest {

    /**
     * @return the result of a poll of that counting method where each ballot gives its values to
     *         X, Y, Z (null: no value)
     */
    JsonPath result(int voteCountingType, Double[]... ballots) {

        // The counting method is formatted into the question, and every visibility is EVERYBODY so
        // the results can be read without a permission.
        JsonPath poll = createPoll("""
                {"title": "T", "type": "FREE", "commentsVisibility": "EVERYBODY", "resultsVisibility": "EVERYBODY", "votesVisibility": "EVERYBODY",
                 "questions": [{"title": "Q", "voteCountingType": %d,
                   "choices": [{"type": "TEXT", "name": "X"}, {"type": "TEXT", "name": "Y"}, {"type": "TEXT", "name": "Z"}]}]}
                """.formatted(voteCountingType));
        List<String> choices = poll.getList("questions[0].choices.id");
        // Each ballot becomes one vote named v0, v1 and so on, kept distinct because the server
        // rejects a voter name already used.
        for (int b = 0; b < ballots.length; b++) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (int c = 0; c < 3; c++) {
                // A null value leaves the choice out of the vote instead of sending zero.
                if (ballots[b][c] != null) {
                    values.add(Map.of("choiceId", choices.get(c), "value", ballots[b][c]));
                }
            }
            given().contentType(ContentType.JSON).body(Map.of("voterName", "v" + b, "values", values))
                    .post("/v1/polls/" + poll.getString("id") + "/votes").then().statusCode(200);
        }
        return given().get("/v1/polls/" + poll.getString("id") + "/questions/" + poll.getString("questions[0].id") + "/results")
                .then().statusCode(200).extract().jsonPath();
    }

    /**
     * Varargs helper, so ballot(1d, null, 2d) reads as one row of the table.
     */
    static Double[] ballot(Double... values) {

        return values;
    }

    @Test
    void normalCountsWeightsWithTies() {

        // Method 1 adds values: X 1+1=2, Y 1+1=2, Z 0. The tied choices share rank 1, Z takes rank
        // 3, and both tied choices are winners.
        JsonPath result = result(1, ballot(1d, 1d, null), ballot(null, 1d, null), ballot(1d, null, null));
        assertScores(result, List.of("X", "Y", "Z"), List.of(2f, 2f, 0f), List.of(1, 1, 3));
        assertEquals(2, result.getList("winners").size());
    }

    @Test
    void percentageIsTheAverageShare() {

        // X (50+0+10)/3=20, Y (30+100+20)/3=50, Z (20+0+70)/3=30, which gives the order Y, Z, X.
        assertScores(result(2, ballot(50d, 30d, 20d), ballot(0d, 100d, 0d), ballot(10d, 20d, 70d)),
                List.of("Y", "Z", "X"), List.of(50f, 30f, 20f), List.of(1, 2, 3));
    }

    /**
     * Values are ranks, and the lower one is preferred: X comes before Y on the first and third
     * ballots.
     */
    @Test
    void condorcetCountsDuelsWon() {

        // X beats Y (2 to 1) and Z (3 to 0); Y beats Z (2 to 1)
        assertScores(result(3, ballot(1d, 2d, 3d), ballot(2d, 1d, 3d), ballot(1d, 3d, 2d)),
                List.of("X", "Y", "Z"), List.of(2f, 1f, 0f), List.of(1, 2, 3));
    }

    @Test
    void numberIsTheSum() {

        // X 5+1=6, Y -1+1=0, Z 2+6=8; the negative value is added as given.
        assertScores(result(4, ballot(5d, -1d, 2d), ballot(1d, 1d, 6d)), List.of("Z", "X", "Y"),
                List.of(8f, 6f, 0f), List.of(1, 2, 3));
    }

    /**
     * With three choices, rank r earns 4 - r points; the all-null ballot is still posted as a
     * vote.
     */
    @Test
    void bordaGivesPointsByRank() {

        // X: 3 + 1 + 2, Y: 2 + 3 + 3, Z: 1 + 2 + 1; an unranked choice earns nothing
        assertScores(result(5, ballot(1d, 2d, 3d), ballot(3d, 1d, 2d), ballot(2d, 1d, 3d), ballot(null, null, null)),
                List.of("Y", "X", "Z"), List.of(8f, 6f, 4f), List.of(1, 2, 3));
    }

    @Test
    void aQuestionCountsOnlyTheVotesThatAnswerIt() {

        // The first question is switched to method 2, the average share.
        JsonPath poll = createPoll(poll("FREE", "").replace("\"Place\",", "\"Place\", \"voteCountingType\": 2,"));
        String path = "/v1/polls/" + poll.getString("id");
        List<String> places = poll.getList("questions[0].choices.id");
        given().contentType(ContentType.JSON).body(Map.of("voterName", "a", "values", List.of(Map.of("choiceId", places.get(0), "value", 30),
                Map.of("choiceId", places.get(1), "value", 70)))).post(path + "/votes").then().statusCode(200);
        // Only the first question was answered, so the second has no winner.
        given().get(path + "/questions/" + poll.getString("questions[1].id") + "/results").then().body("winners.size()", equalTo(0));
        given().contentType(ContentType.JSON).body(Map.of("voterName", "b", "values", List.of(Map.of("choiceId",
                poll.getString("questions[1].choices[0].id"), "value", 1)))).post(path + "/votes").then().statusCode(200);
        // The scores stay 70 and 30 after b's vote on the other question only; counting b as an
        // empty ballot here would halve them to 35 and 15.
        given().get(path + "/questions/" + poll.getString("questions[0].id") + "/results").then().body("scores.score", contains(70f, 30f));
    }

    @Test
    void resultsVisibilityAndTypes() {

        // With CREATOR visibility, an anonymous read is refused, while the poll's permission reads
        // results with no winner because nobody voted.
        JsonPath poll = createPoll(poll("FREE", "").replace("\"resultsVisibility\": \"EVERYBODY\"", "\"resultsVisibility\": \"CREATOR\""));
        given().get("/v1/polls/" + poll.getString("id") + "/questions/" + poll.getString("questions[0].id") + "/results")
                .then().statusCode(403);
        given().get("/v1/polls/" + poll.getString("id") + "/questions/" + poll.getString("questions[0].id")
                + "/results?permission=" + poll.getString("permission")).then().statusCode(200).body("winners.size()", equalTo(0));
        // Exactly the types 1 to 5 are listed, so asking for 6 gives 404.
        given().get("/v1/voteCountingTypes").then().statusCode(200).body("id", contains(1, 2, 3, 4, 5));
        given().get("/v1/voteCountingTypes/5").then().statusCode(200).body("name", equalTo("BORDA"));
        given().get("/v1/voteCountingTypes/6").then().statusCode(404);
    }

    static void assertScores(JsonPath result, List<String> names, List<Float> scores, List<Integer> ranks) {

        assertEquals(names, result.getList("scores.name"));
        assertEquals(scores, result.getList("scores.score"));
        assertEquals(ranks, result.getList("scores.rank"));
    }
}
