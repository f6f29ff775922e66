/*
 * Maps one person of a favorite list, with name, email and a weight that starts at 1; the database
 * deletes the members with their list.
 */
package org.lorrerel.pollen.persistence.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;

@Entity
public class FavoriteListMember extends PollenEntity {

    public String name;

    public String email;

    public double weight = 1;

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public FavoriteList favoriteList;
}
