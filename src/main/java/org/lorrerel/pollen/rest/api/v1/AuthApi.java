package org.lorrerel.pollen.rest.api.v1;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.MediaType;

import org.jboss.resteasy.reactive.RestForm;
import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.rest.api.v1.PollenUserApi.EmailForm;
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

    @POST
    @Path("/login2")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public PollenSession login2Post(@RestForm("login") String login, @RestForm("password") String password)
            throws InvalidFormException {

        return pollenUserService.login(login, password);
    }

    @PUT
    @Path("/login2")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public PollenSession login2Put(@RestForm("login") String login, @RestForm("password") String password)
            throws InvalidFormException {

        return login2Post(login, password);
    }

    @POST
    @Path("/lostPassword")
    public void lostPassword(EmailForm form) throws InvalidFormException {

        pollenUserService.lostPassword(form.email());
    }

    @POST
    @Path("/resendValidation")
    public void resendValidationPost(EmailForm form) throws InvalidFormException {

        pollenUserService.resendValidation(form.email());
    }

    @PUT
    @Path("/resendValidation")
    public void resendValidationPut(EmailForm form) throws InvalidFormException {

        resendValidationPost(form);
    }

    @DELETE
    @Path("/logout")
    public void logout() {

        pollenUserService.logout();
    }
}
