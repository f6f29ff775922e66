package org.lorrerel.pollen.persistence.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import org.hibernate.annotations.OnDelete;
import org.hibernate.annotations.OnDeleteAction;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A voter of a list; his token, sent in the invitation, lets him vote once.
 */
@Entity
public class VoterListMember extends PollenEntity {

    public String name;

    public String email;

    public double weight = 1;

    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public String token;

    /** The invitation was sent. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public boolean invited;

    /** The last invitation could not be sent. */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public boolean invitationFailed;

    @JsonIgnore
    @ManyToOne
    @OnDelete(action = OnDeleteAction.CASCADE)
    public VoterList voterList;

    public static VoterListMember findByToken(Poll poll, String token) {

        return find("voterList.poll = ?1 and token = ?2", poll, token).firstResult();
    }
}
