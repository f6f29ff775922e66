/*
 * Maps a named, weighted list of voters attached to a poll; its members are read eagerly, sorted
 * by name and saved or orphan-removed with the list.
 */
package org.lorrerel.pollen.persistence.entity;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The voters of a RESTRICTED poll, or one weighted group of a GROUP poll.
 */
@Entity
public class VoterList extends PollenEntity {

    public String name;

    /**
     * Starts at 1; in a GROUP poll it weighs this group against the others.
     */
    public double weight = 1;

    @OneToMany(mappedBy = "voterList", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @OrderBy("name")
    public List<VoterListMember> members = new ArrayList<>();

    /**
     * Hidden from JSON; the database deletes a poll's lists with the poll.
     */
    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public Poll poll;
}
