package org.lorrerel.pollen.persistence.entity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Transient;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

@Entity
public class Vote extends PollenEntity {

    public String voterName;

    /** 1, or the member's weight in a restricted poll. */
    public double weight = 1;

    public Instant createDate = Instant.now();

    @OneToMany(mappedBy = "vote", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    public List<VoteValue> values = new ArrayList<>();

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public Poll poll;

    /** The connected user who voted, if any. */
    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.SET_NULL)
    public PollenUser voter;

    /** The token of the voter-list member who gave the vote, in a RESTRICTED or GROUP poll. */
    @JsonIgnore
    public String memberToken;

    /** The token that lets its voter edit or delete the vote. */
    @JsonIgnore
    public String token;

    /** The token, shown once to the voter. */
    @Transient
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String permission;
}
