package org.lorrerel.pollen.persistence.entity;

import java.time.Instant;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A comment on a poll, or on one of its questions.
 */
@Entity
public class Comment extends PollenEntity {

    public String authorName;

    @Column(length = Integer.MAX_VALUE)
    public String text;

    public Instant date = Instant.now();

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public Poll poll;

    /** The question commented on; null for a comment on the poll. */
    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public Question question;

    /** The connected user who wrote it, if any. */
    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.SET_NULL)
    public PollenUser author;

    /** The token that lets its author edit or delete the comment. */
    @JsonIgnore
    public String token;

    /** The token, shown once to the author. */
    @Transient
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String permission;
}
