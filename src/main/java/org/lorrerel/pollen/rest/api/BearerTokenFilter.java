package org.lorrerel.pollen.rest.api;

import jakarta.inject.Inject;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.core.HttpHeaders;

import org.jboss.resteasy.reactive.server.ServerRequestFilter;
import org.lorrerel.pollen.services.service.PollenSecurityContext;

/**
 * Reads {@code Authorization: Bearer <token>}: the token names the session, and so the connected
 * user, of the request.
 */
public class BearerTokenFilter {

    private static final String BEARER = "Bearer ";

    @Inject
    PollenSecurityContext securityContext;

    @ServerRequestFilter
    public void readBearerToken(ContainerRequestContext context) {

        String authorization = context.getHeaderString(HttpHeaders.AUTHORIZATION);
        if (authorization != null && authorization.regionMatches(true, 0, BEARER, 0, BEARER.length())) {
            securityContext.setToken(authorization.substring(BEARER.length()).trim());
        }
    }
}
