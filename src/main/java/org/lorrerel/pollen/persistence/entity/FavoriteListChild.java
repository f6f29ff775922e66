/*
 * Links a parent list to a child list with a weight that starts at 1; as JSON it shows only the
 * weight, the id and the child's id and name, read through the getters, since both list references
 * are hidden.
 */
package org.lorrerel.pollen.persistence.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A list held by another list of the same user, with its weight there.
 */
@Entity
public class FavoriteListChild extends PollenEntity {

    public double weight = 1;

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public FavoriteList parent;

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public FavoriteList child;

    /**
     * Reads through child, so child must be set before serializing.
     */
    public String getChildListId() {

        return child.id;
    }

    public String getName() {

        return child.name;
    }
}
