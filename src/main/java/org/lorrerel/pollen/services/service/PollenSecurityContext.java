package org.lorrerel.pollen.services.service;

import jakarta.enterprise.context.RequestScoped;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotAuthorizedException;

import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.persistence.entity.PollenUser;

/**
 * The session of the current request, from the bearer token that the request filter read. The
 * user is looked up on each call, so that a transaction gets him as one of its own entities.
 */
@RequestScoped
public class PollenSecurityContext {

    protected String token;

    public String getToken() {

        return token;
    }

    public void setToken(String token) {

        this.token = token;
    }

    public PollenSession getSession() {

        return token == null ? null : PollenSession.findById(token);
    }

    /**
     * @return the connected user, or null when there is none
     */
    public PollenUser getConnectedUser() {

        PollenSession session = getSession();
        return session == null ? null : session.user;
    }

    /**
     * @return the connected user; 401 when there is none
     */
    public PollenUser requireUser() {

        PollenUser user = getConnectedUser();
        if (user == null) {
            throw new NotAuthorizedException("Bearer");
        }
        return user;
    }

    /**
     * @return the connected user when he is an administrator; 401 without user, 403 otherwise
     */
    public PollenUser requireAdministrator() {

        PollenUser user = requireUser();
        if (!user.administrator) {
            throw new ForbiddenException();
        }
        return user;
    }
}
