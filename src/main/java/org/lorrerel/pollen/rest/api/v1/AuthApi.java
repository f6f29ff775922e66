package org.lorrerel.pollen.rest.api.v1;

import jakarta.inject.Inject;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;

import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.PollenUserService;

@Path("/v1/auth")
public class AuthApi {

    public record Credentials(String login, String password) {
    }

    @Inject
    PollenUserService pollenUserService;

    @POST
    @Path("/login")
    public PollenSession login(Credentials credentials) throws InvalidFormException {

        return pollenUserService.login(credentials.login(), credentials.password());
    }

    @DELETE
    @Path("/logout")
    public void logout() {

        pollenUserService.logout();
    }
}
