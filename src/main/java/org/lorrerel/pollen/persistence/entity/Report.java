package org.lorrerel.pollen.persistence.entity;

import java.time.Instant;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.ManyToOne;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A report on a poll or on one of its choices, votes or comments: the target's kind and id.
 */
@Entity
public class Report extends PollenEntity {

    public String email;

    @Enumerated(EnumType.STRING)
    public ReportLevel level;

    @Column(length = Integer.MAX_VALUE)
    public String message;

    /** Set by the poll's admin once the report is dealt with. */
    public boolean treated;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public Instant date = Instant.now();

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    @Enumerated(EnumType.STRING)
    public ReportTarget target;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String targetId;

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public Poll poll;

    /** The comment reported, so that its reports go with it. */
    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public Comment comment;
}
