/*
 * Declares the v2 login and logout endpoints, both POST under /v2/auth; AuthResource implements
 * them and inherits these JAX-RS annotations.
 */
package org.lorrerel.pollen.rest.api.v2.api;

import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;

import org.lorrerel.pollen.rest.api.v2.model.LoginModel;
import org.lorrerel.pollen.rest.api.v2.model.SessionModel;
import org.lorrerel.pollen.services.service.InvalidFormException;

@Path("/v2/auth")
public interface AuthApi {

    @POST
    @Path("/login")
    SessionModel login(LoginModel login) throws InvalidFormException;

    /**
     * Takes no body and returns no content.
     */
    @POST
    @Path("/logout")
    void logout();
}
