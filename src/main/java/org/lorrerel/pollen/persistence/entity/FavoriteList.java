/*
 * Maps a user's named list of people, whose members and weighted child lists are both read eagerly
 * and are saved, deleted and orphan-removed together with the list.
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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A list of people of its owner, to fill voter lists from; it may hold other lists of his as
 * weighted children.
 */
@Entity
public class FavoriteList extends PollenEntity {

    public String name;

    /**
     * Members come back sorted by name; dropping one from this list deletes its row, because
     * orphan removal is on.
     */
    @OneToMany(mappedBy = "favoriteList", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @OrderBy("name")
    public List<FavoriteListMember> members = new ArrayList<>();

    /**
     * SUBSELECT loads the children of every list read together in one extra query rather than in
     * the list's own select.
     */
    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SUBSELECT)
    public List<FavoriteListChild> children = new ArrayList<>();

    /**
     * Hidden from JSON; the foreign key deletes a user's lists in the database when the user is
     * deleted.
     */
    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public PollenUser owner;
}
