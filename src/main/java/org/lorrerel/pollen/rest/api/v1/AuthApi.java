/*
 * Serves the /v1/auth endpoints: password login, lost-password and validation-mail requests,
 * logout, and the management and use of OAuth2 login providers. Each method only unpacks the
 * request and hands it to PollenUserService or LoginProviderService, so checks, rights and errors
 * come from those services. Several actions have a POST and a PUT endpoint, and the PUT one calls
 * the POST one, so both behave alike. Logging in, whether by password or through a provider,
 * answers with a PollenSession whose token the client then sends as a bearer token.
 */
package org.lorrerel.pollen.rest.api.v1;

import java.util.List;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import org.jboss.resteasy.reactive.RestForm;
import org.lorrerel.pollen.persistence.entity.LoginProvider;
import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.rest.api.v1.PollenUserApi.EmailForm;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.LoginProviderService;
import org.lorrerel.pollen.services.service.PollenUserService;

@Path("/v1/auth")
public class AuthApi {

    /**
     * JSON body of the password login.
     */
    public record Credentials(String login, String password) {
    }

    /**
     * The authorization code sent back by the provider, with the redirect URI used to get it.
     */
    public record ProviderLogin(String code, String redirectUri) {
    }

    /**
     * Public view of a provider in the lists: its id and name only.
     */
    public record ProviderName(String id, String name) {
    }

    /**
     * Wraps the sign-in address so it is answered as a JSON object.
     */
    public record ProviderUrl(String url) {
    }

    @Inject
    PollenUserService pollenUserService;

    @Inject
    LoginProviderService loginProviderService;

    /**
     * Takes its credentials as a JSON body, unlike login2.
     */
    @POST
    @Path("/login")
    public PollenSession login(Credentials credentials) throws InvalidFormException {

        return pollenUserService.login(credentials.login(), credentials.password());
    }

    /**
     * The same login, taking form-encoded fields.
     */
    @POST
    @Path("/login2")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public PollenSession login2Post(@RestForm("login") String login, @RestForm("password") String password)
            throws InvalidFormException {

        return pollenUserService.login(login, password);
    }

    /**
     * Calls login2Post, so the PUT and POST forms behave the same.
     */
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

    /**
     * Saves a new provider through the service; clientSecret can be written but is never
     * serialized back.
     */
    @POST
    @Path("/providers")
    public LoginProvider addLoginProvider(LoginProvider provider) {

        return loginProviderService.addLoginProvider(provider);
    }

    /**
     * Hands the provider's code and redirect URI to the service, which answers with a session.
     */
    @POST
    @Path("/providers/{providerId}/login")
    public PollenSession loginProvider(@PathParam("providerId") String providerId, ProviderLogin form)
            throws InvalidFormException {

        return loginProviderService.loginProvider(providerId, form.code(), form.redirectUri());
    }

    @POST
    @Path("/providers/{providerId}")
    public LoginProvider saveLoginProviderPost(@PathParam("providerId") String providerId, LoginProvider provider) {

        return loginProviderService.saveLoginProvider(providerId, provider);
    }

    @PUT
    @Path("/providers/{providerId}")
    public LoginProvider saveLoginProviderPut(@PathParam("providerId") String providerId, LoginProvider provider) {

        return saveLoginProviderPost(providerId, provider);
    }

    @DELETE
    @Path("/providers/{providerId}")
    public void deleteLoginProvider(@PathParam("providerId") String providerId) {

        loginProviderService.deleteLoginProvider(providerId);
    }

    /**
     * Returns the full provider entities, unlike the two lists below, which give only ids and
     * names.
     */
    @GET
    @Path("/providers")
    public List<LoginProvider> getAllLoginProviders() {

        return loginProviderService.getAllLoginProviders();
    }

    @GET
    @Path("/providers/active")
    public List<ProviderName> getActiveLoginProviders() {

        return names(loginProviderService.getActiveLoginProviders());
    }

    @GET
    @Path("/providers/available")
    public List<ProviderName> getAvailableLoginProviders() {

        return names(loginProviderService.getAvailableLoginProviders());
    }

    /**
     * Passes redirectUri and state unchanged to the service; either one is null when it is not in
     * the query.
     */
    @GET
    @Path("/providers/{providerId}/url")
    public ProviderUrl getLoginProviderUrl(@PathParam("providerId") String providerId,
            @QueryParam("redirectUri") String redirectUri, @QueryParam("state") String state) {

        return new ProviderUrl(loginProviderService.getLoginProviderUrl(providerId, redirectUri, state));
    }

    /**
     * Keeps the order of the service's list and maps each provider to its id and name.
     */
    protected static List<ProviderName> names(List<LoginProvider> providers) {

        return providers.stream().map(provider -> new ProviderName(provider.id, provider.name)).toList();
    }
}
