/*
 * Maps user account requests to PollenUserService, with LoginProviderService for external login
 * credentials and PollenResourceService for files a user uploads. Each /me route that has a
 * {userId} twin resolves the connected user's id through me() and then calls that twin, so the
 * pair shares one service call. JAX-RS matching prefers literal segments, so a request to /me or
 * /me/... never reaches a {userId} route. Form records carry JSON bodies whose fields go to the
 * service one by one, with boxed Booleans arriving as null when omitted.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.io.IOException;
import java.nio.file.Files;

import jakarta.inject.Inject;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.jboss.resteasy.reactive.RestForm;
import org.jboss.resteasy.reactive.multipart.FileUpload;
import org.lorrerel.pollen.persistence.entity.PollenResource;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.persistence.entity.UserCredential;
import org.lorrerel.pollen.persistence.entity.UserEmailAddress;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.LoginProviderService;
import org.lorrerel.pollen.services.service.PollenPage;
import org.lorrerel.pollen.services.service.PollenResourceService;
import org.lorrerel.pollen.services.service.PollenUserService;

/**
 * The methods that come twice serve the connected user under {@code /me} and a given user under
 * {@code /{userId}} (that user himself or an administrator).
 */
@Path("/v1/users")
public class PollenUserApi {

    /**
     * Body of account creation; gtuValidated is a boxed Boolean, so it reaches createUser as null
     * when the JSON omits it.
     */
    public record UserForm(String name, String email, String password, Boolean gtuValidated) {
    }

    /**
     * Body of user edits; each field goes to editUser as given, with the Booleans null when
     * omitted.
     */
    public record UserEditForm(String name, String language, Boolean administrator, Boolean banned) {
    }

    public record EmailForm(String email) {
    }

    public record PasswordForm(String oldPassword, String newPassword) {
    }

    /** A code that the provider gave for redirectUri. */
    public record CredentialForm(String providerId, String code, String redirectUri) {
    }

    @Inject
    PollenUserService pollenUserService;

    @Inject
    PollenResourceService pollenResourceService;

    @Inject
    LoginProviderService loginProviderService;

    @POST
    public PollenUser createUser(UserForm form) throws InvalidFormException {

        return pollenUserService.createUser(form.name(), form.email(), form.password(), form.gtuValidated());
    }

    @POST
    @Path("/{userId}")
    public PollenUser editUser(@PathParam("userId") String userId, UserEditForm form) throws InvalidFormException {

        return pollenUserService.editUser(userId, form.name(), form.language(), form.administrator(), form.banned());
    }

    @POST
    @Path("/me/emails")
    public UserEmailAddress addEmailAddress(EmailForm form) throws InvalidFormException {

        // me() runs first, so the user id comes from the connection and a /me request can't name
        // another user.
        return addEmailAddress(me(), form);
    }

    @POST
    @Path("/{userId}/emails")
    public UserEmailAddress addEmailAddress(@PathParam("userId") String userId, EmailForm form)
            throws InvalidFormException {

        return pollenUserService.addEmailAddress(userId, form.email());
    }

    @POST
    @Path("/me/emails/{emailId}")
    public UserEmailAddress saveEmailAddress(@PathParam("emailId") String emailId, EmailForm form)
            throws InvalidFormException {

        return saveEmailAddress(me(), emailId, form);
    }

    @POST
    @Path("/{userId}/emails/{emailId}")
    public UserEmailAddress saveEmailAddress(@PathParam("userId") String userId, @PathParam("emailId") String emailId,
            EmailForm form) throws InvalidFormException {

        return pollenUserService.saveEmailAddress(userId, emailId, form.email());
    }

    @POST
    @Path("/me/credentials")
    public UserCredential addUserCredential(CredentialForm form) {

        // Takes no user id; the three form values go to the service in the order providerId, code,
        // redirectUri.
        return loginProviderService.addUserCredential(form.providerId(), form.code(), form.redirectUri());
    }

    @POST
    @Path("/me/password")
    public void changePasswordPost(PasswordForm form) throws InvalidFormException {

        pollenUserService.changePassword(form.oldPassword(), form.newPassword());
    }

    @PUT
    @Path("/me/password")
    public void changePasswordPut(PasswordForm form) throws InvalidFormException {

        changePasswordPost(form);
    }

    @POST
    @Path("/me/resources")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public PollenResource createResource(@RestForm("file") FileUpload file) throws InvalidFormException, IOException {

        // The id is dropped; the call is there so that a request with no connected user fails
        // before the file is stored. The file then takes the same path as POST /v1/resources.
        me();
        return PollenResourceApi.store(pollenResourceService, file);
    }

    @POST
    @Path("/me/avatar")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public PollenResource setAvatar(@RestForm("file") FileUpload file) throws InvalidFormException, IOException {

        // Makes the same null check as PollenResourceApi.store, but the bytes go to setAvatar
        // rather than createResource, with no user id.
        if (file == null) {
            throw new BadRequestException("No file part");
        }
        return pollenUserService.setAvatar(file.fileName(), file.contentType(), Files.readAllBytes(file.uploadedFile()));
    }

    @DELETE
    @Path("/{userId}")
    public void deleteUser(@PathParam("userId") String userId) {

        pollenUserService.deleteUser(userId);
    }

    @DELETE
    @Path("/me/avatar")
    public void deleteUserAvatar() {

        deleteUserAvatar(me());
    }

    @DELETE
    @Path("/{userId}/avatar")
    public void deleteUserAvatar(@PathParam("userId") String userId) {

        pollenUserService.deleteUserAvatar(userId);
    }

    @DELETE
    @Path("/me/credentials/{credentialId}")
    public void deleteUserCredential(@PathParam("credentialId") String credentialId) {

        // Only the credential id is given; credentials have no {userId} twin.
        loginProviderService.deleteUserCredential(credentialId);
    }

    @DELETE
    @Path("/me/emails/{emailId}")
    public void removeEmailAddress(@PathParam("emailId") String emailId) {

        removeEmailAddress(me(), emailId);
    }

    @DELETE
    @Path("/{userId}/emails/{emailId}")
    public void removeEmailAddress(@PathParam("userId") String userId, @PathParam("emailId") String emailId) {

        pollenUserService.removeEmailAddress(userId, emailId);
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

    @GET
    @Path("/{userId}/avatar")
    public Response getUserAvatar(@PathParam("userId") String userId) {

        // Served inline through PollenResourceApi.content, so an avatar without a name is sent
        // under its id.
        return PollenResourceApi.content(pollenUserService.getUserAvatar(userId), "inline");
    }

    @GET
    public PollenPage<PollenUser> getUsers(@QueryParam("search") String search,
            @QueryParam("page") @DefaultValue("0") int page, @QueryParam("size") @DefaultValue("20") int size) {

        // page and size are primitives with defaults, so ?search=ann reaches the service as page
        // 0, size 20. A non-numeric value fails conversion, which JAX-RS answers with 404.
        return pollenUserService.getUsers(search, page, size);
    }

    @PUT
    @Path("/me/emails/{emailId}/default")
    public PollenUser setDefaultEmailAddress(@PathParam("emailId") String emailId) {

        return setDefaultEmailAddress(me(), emailId);
    }

    @PUT
    @Path("/{userId}/emails/{emailId}/default")
    public PollenUser setDefaultEmailAddress(@PathParam("userId") String userId, @PathParam("emailId") String emailId) {

        return pollenUserService.setDefaultEmailAddress(userId, emailId);
    }

    @PUT
    @Path("/me/emails/{emailId}/validate")
    public UserEmailAddress validateUserEmail(@PathParam("emailId") String emailId, @QueryParam("token") String token) {

        // The token comes from the query string, e.g. PUT /v1/users/me/emails/e1/validate?token=t,
        // and goes to the service with the user and email ids.
        return validateUserEmail(me(), emailId, token);
    }

    @PUT
    @Path("/{userId}/emails/{emailId}/validate")
    public UserEmailAddress validateUserEmail(@PathParam("userId") String userId, @PathParam("emailId") String emailId,
            @QueryParam("token") String token) {

        return pollenUserService.validateUserEmail(userId, emailId, token);
    }

    /**
     * @return the id of the connected user; 401 when there is none
     */
    protected String me() {

        // Reads the id off the entity that getConnectedUser returns; each /me route with a
        // {userId} twin calls this before delegating.
        return pollenUserService.getConnectedUser().id;
    }
}
