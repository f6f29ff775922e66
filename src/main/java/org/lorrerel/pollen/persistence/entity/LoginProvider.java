package org.lorrerel.pollen.persistence.entity;

import jakarta.persistence.Entity;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An OAuth2 sign-in provider whose accounts can log in (authorization code flow).
 */
@Entity
public class LoginProvider extends PollenEntity {

    public String name;

    public String clientId;

    /** Given by the administrator, never shown again. */
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    public String clientSecret;

    public String authorizationUrl;

    public String tokenUrl;

    public String userInfoUrl;

    public String scope;

    /** Only an active provider can be used to log in. */
    public boolean active;
}
