package org.lorrerel.pollen.persistence.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * One of a user's email addresses; any of them is a login. The address is kept in lower case.
 */
@Entity
public class UserEmailAddress extends PollenEntity {

    public String emailAddress;

    public boolean validated;

    public boolean defaultAddress;

    /** The token that the validation mail carries. */
    @JsonIgnore
    public String validationToken;

    @JsonIgnore
    @ManyToOne
    public PollenUser user;

    public static UserEmailAddress findByAddress(String emailAddress) {

        return find("emailAddress", emailAddress.trim().toLowerCase()).firstResult();
    }
}
