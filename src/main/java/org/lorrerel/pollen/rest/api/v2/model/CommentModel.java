/*
 * Carries a comment in v2 JSON. The author name and text are read from requests, while the id,
 * date and permission are marked READ_ONLY, so Jackson writes them in responses and ignores them
 * on input.
 */
package org.lorrerel.pollen.rest.api.v2.model;

import java.time.Instant;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CommentModel {

    /**
     * READ_ONLY: serialised in responses and skipped during deserialisation.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String id;

    public String authorName;

    public String text;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public Instant date;

    /** The comment's token, shown once to its author. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String permission;
}
