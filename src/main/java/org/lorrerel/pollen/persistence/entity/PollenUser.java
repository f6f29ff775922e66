package org.lorrerel.pollen.persistence.entity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.OrderBy;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

import com.fasterxml.jackson.annotation.JsonIgnore;

@Entity
public class PollenUser extends PollenEntity {

    public String name;

    public String language;

    public boolean administrator;

    /** A banned user cannot log in. */
    public boolean banned;

    /** When the user accepted the terms of use, if he did. */
    public Instant gtuValidationDate;

    public Instant createDate = Instant.now();

    @JsonIgnore
    public String passwordHash;

    @JsonIgnore
    public String passwordSalt;

    @OneToMany(mappedBy = "user", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @OrderBy("emailAddress")
    public List<UserEmailAddress> emailAddresses = new ArrayList<>();

    /** The provider accounts that log him in; read apart from the addresses, as both are lists. */
    @OneToMany(mappedBy = "user", fetch = FetchType.EAGER)
    @Fetch(FetchMode.SUBSELECT)
    public List<UserCredential> credentials = new ArrayList<>();

    @JsonIgnore
    @OneToOne(fetch = FetchType.LAZY)
    public PollenResource avatar;

    /**
     * The address that mails go to: the default one, else the first one.
     */
    @JsonIgnore
    public UserEmailAddress getDefaultEmailAddress() {

        return emailAddresses.stream().filter(email -> email.defaultAddress).findFirst()
                .orElse(emailAddresses.isEmpty() ? null : emailAddresses.get(0));
    }
}
