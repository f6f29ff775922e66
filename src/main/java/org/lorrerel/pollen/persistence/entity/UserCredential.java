package org.lorrerel.pollen.persistence.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIncludeProperties;

/**
 * A provider's account linked to a user: logging in through that provider as that account logs
 * the user in.
 */
@Entity
@Table(uniqueConstraints = @UniqueConstraint(columnNames = { "provider_id", "subject" }))
public class UserCredential extends PollenEntity {

    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    @JsonIncludeProperties({ "id", "name" })
    public LoginProvider provider;

    /** The provider's id of the account. */
    public String subject;

    public String email;

    public String name;

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public PollenUser user;
}
