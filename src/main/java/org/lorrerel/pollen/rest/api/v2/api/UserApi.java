/*
 * Declares the v2 user endpoints: the connected user and a user by id.
 */
package org.lorrerel.pollen.rest.api.v2.api;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;

import org.lorrerel.pollen.rest.api.v2.model.UserModel;

@Path("/v2/users")
public interface UserApi {

    /**
     * JAX-RS prefers the literal /me over the {userId} template, so /v2/users/me always reaches
     * this method.
     */
    @GET
    @Path("/me")
    UserModel getConnectedUser();

    @GET
    @Path("/{userId}")
    UserModel getUser(@PathParam("userId") String userId);
}
