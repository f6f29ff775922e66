package org.lorrerel.pollen.persistence.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The value that a vote gives to one choice; its meaning depends on the question's vote counting.
 */
@Entity
public class VoteValue extends PollenEntity {

    public String choiceId;

    public Double value;

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public Vote vote;
}
