package org.lorrerel.pollen.rest.api.v1;

import jakarta.inject.Inject;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;

import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.PollenUserService;

@Path("/v1/users")
public class PollenUserApi {

    public record UserForm(String name, String email, String password) {
    }

    @Inject
    PollenUserService pollenUserService;

    @POST
    public PollenUser createUser(UserForm form) throws InvalidFormException {

        return pollenUserService.createUser(form.name(), form.email(), form.password());
    }

    @GET
    @Path("/me")
    public PollenUser getConnectedUser() {

        return pollenUserService.getConnectedUser();
    }

    @GET
    @Path("/{userId}")
    public PollenUser getUser(@PathParam("userId") String userId) {

        return pollenUserService.getUser(userId);
    }
}
