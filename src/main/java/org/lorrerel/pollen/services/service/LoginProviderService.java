package org.lorrerel.pollen.services.service;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.stream.Stream;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.NotAuthorizedException;
import jakarta.ws.rs.NotFoundException;

import org.lorrerel.pollen.persistence.entity.LoginProvider;
import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.persistence.entity.UserCredential;
import org.lorrerel.pollen.persistence.entity.UserEmailAddress;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.panache.common.Sort;

/**
 * The OAuth2 sign-in providers, and the users' accounts with them (authorization code flow).
 */
@ApplicationScoped
public class LoginProviderService {

    private static final Duration TIMEOUT = Duration.ofSeconds(10);

    private static final HttpClient HTTP = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();

    @Inject
    PollenSecurityContext securityContext;

    @Inject
    PollenUserService pollenUserService;

    @Inject
    ObjectMapper mapper;

    @Transactional
    public LoginProvider addLoginProvider(LoginProvider provider) {

        securityContext.requireAdministrator();
        check(provider);
        provider.id = UUID.randomUUID().toString();
        provider.persist();
        return provider;
    }

    /**
     * Replaces the provider's fields by those of values; a null secret keeps the one it has.
     */
    @Transactional
    public LoginProvider saveLoginProvider(String providerId, LoginProvider values) {

        securityContext.requireAdministrator();
        LoginProvider provider = getLoginProvider(providerId);
        provider.name = values.name;
        provider.clientId = values.clientId;
        if (values.clientSecret != null) {
            provider.clientSecret = values.clientSecret;
        }
        provider.authorizationUrl = values.authorizationUrl;
        provider.tokenUrl = values.tokenUrl;
        provider.userInfoUrl = values.userInfoUrl;
        provider.scope = values.scope;
        provider.active = values.active;
        check(provider);
        return provider;
    }

    /**
     * Deletes the provider and the accounts linked through it.
     */
    @Transactional
    public void deleteLoginProvider(String providerId) {

        securityContext.requireAdministrator();
        getLoginProvider(providerId).delete();
    }

    public List<LoginProvider> getAllLoginProviders() {

        securityContext.requireAdministrator();
        return LoginProvider.listAll(Sort.by("name"));
    }

    public List<LoginProvider> getActiveLoginProviders() {

        return LoginProvider.list("active", Sort.by("name"), true);
    }

    /**
     * @return the active providers through which the connected user has no account yet
     */
    public List<LoginProvider> getAvailableLoginProviders() {

        PollenUser user = securityContext.requireUser();
        return LoginProvider.list("active = true and id not in (select c.provider.id from UserCredential c"
                + " where c.user = ?1)", Sort.by("name"), user);
    }

    /**
     * @return the provider's authorization URL that sends the browser back to redirectUri with a code
     */
    public String getLoginProviderUrl(String providerId, String redirectUri, String state) {

        LoginProvider provider = getActiveProvider(providerId);
        return provider.authorizationUrl + (provider.authorizationUrl.contains("?") ? "&" : "?")
                + form("response_type", "code", "client_id", provider.clientId, "redirect_uri", redirectUri,
                        "scope", provider.scope, "state", state);
    }

    /**
     * Logs in the user whose account the code names: the one linked to that account, else the one
     * owning its validated email address (then linked), else a new user made from the account.
     */
    @Transactional
    public PollenSession loginProvider(String providerId, String code, String redirectUri)
            throws InvalidFormException {

        UserCredential account = exchange(getActiveProvider(providerId), code, redirectUri);
        UserCredential credential = findCredential(account);
        PollenUser user;
        if (credential != null) {
            user = credential.user;
        } else {
            UserEmailAddress address = account.email == null ? null : UserEmailAddress.findByAddress(account.email);
            user = address != null && address.validated ? address.user
                    : pollenUserService.createProviderUser(account.name, account.email);
            link(account, user);
        }
        return pollenUserService.openSession(user);
    }

    /**
     * Links the account that the code names to the connected user; 400 when it is another user's.
     */
    @Transactional
    public UserCredential addUserCredential(String providerId, String code, String redirectUri) {

        PollenUser user = securityContext.requireUser();
        UserCredential account = exchange(getActiveProvider(providerId), code, redirectUri);
        UserCredential credential = findCredential(account);
        if (credential == null) {
            return link(account, user);
        }
        if (!credential.user.id.equals(user.id)) {
            throw new BadRequestException("That account is linked to another user");
        }
        return credential;
    }

    @Transactional
    public void deleteUserCredential(String credentialId) {

        PollenUser user = securityContext.requireUser();
        if (UserCredential.delete("id = ?1 and user = ?2", credentialId, user) == 0) {
            throw new NotFoundException("No credential " + credentialId);
        }
    }

    protected LoginProvider getLoginProvider(String providerId) {

        LoginProvider provider = LoginProvider.findById(providerId);
        if (provider == null) {
            throw new NotFoundException("No login provider " + providerId);
        }
        return provider;
    }

    /**
     * @return the provider when it is active; 404 otherwise
     */
    protected LoginProvider getActiveProvider(String providerId) {

        LoginProvider provider = getLoginProvider(providerId);
        if (!provider.active) {
            throw new NotFoundException("Login provider " + providerId + " is not active");
        }
        return provider;
    }

    /**
     * 400 when a field that the code flow needs is missing.
     */
    protected void check(LoginProvider provider) {

        boolean urls = Stream.of(provider.authorizationUrl, provider.tokenUrl, provider.userInfoUrl)
                .allMatch(url -> url != null && url.matches("https?://.+"));
        if (provider.name == null || provider.name.isBlank() || provider.clientId == null
                || provider.clientSecret == null || !urls) {
            throw new BadRequestException("A login provider needs a name, a client id and secret and http(s) URLs");
        }
    }

    /**
     * The code flow: the code for an access token, the token for the account.
     *
     * @return the account, not yet linked nor saved; 401 when the provider refuses
     */
    protected UserCredential exchange(LoginProvider provider, String code, String redirectUri) {

        if (code == null || redirectUri == null) {
            throw new BadRequestException("A code and its redirectUri are needed");
        }
        JsonNode token = call(HttpRequest.newBuilder(URI.create(provider.tokenUrl))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form("grant_type", "authorization_code", "code", code,
                        "redirect_uri", redirectUri, "client_id", provider.clientId,
                        "client_secret", provider.clientSecret))));
        JsonNode info = call(HttpRequest.newBuilder(URI.create(provider.userInfoUrl))
                .header("Authorization", "Bearer " + text(token, "access_token")));
        UserCredential account = new UserCredential();
        account.provider = provider;
        account.subject = info.hasNonNull("sub") ? text(info, "sub") : text(info, "id");
        if (account.subject == null) {
            throw new NotAuthorizedException("No account id from the login provider", "Bearer");
        }
        // An address that the provider says it has not verified is not the account's
        account.email = info.path("email_verified").asBoolean(true) ? text(info, "email") : null;
        account.name = text(info, "name");
        return account;
    }

    /**
     * @return the JSON answer of the provider; 401 when it answers an error or cannot be reached
     */
    protected JsonNode call(HttpRequest.Builder request) {

        try {
            HttpResponse<String> response = HTTP.send(request.header("Accept", "application/json").timeout(TIMEOUT)
                    .build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() / 100 != 2) {
                throw new NotAuthorizedException("The login provider answered " + response.statusCode(), "Bearer");
            }
            return mapper.readTree(response.body());
        } catch (IOException e) {
            throw new NotAuthorizedException("No answer from the login provider: " + e.getMessage(), "Bearer");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new NotAuthorizedException("Interrupted", "Bearer");
        }
    }

    protected UserCredential findCredential(UserCredential account) {

        return UserCredential.find("provider = ?1 and subject = ?2", account.provider, account.subject).firstResult();
    }

    protected UserCredential link(UserCredential account, PollenUser user) {

        account.user = user;
        account.persist();
        user.credentials.add(account);
        return account;
    }

    /**
     * @return the text of that field, null when it is missing or null
     */
    protected static String text(JsonNode node, String field) {

        return node.hasNonNull(field) ? node.get(field).asText() : null;
    }

    /**
     * @return the name and value pairs URL-encoded as a query or form body, the null values left out
     */
    protected static String form(String... pairs) {

        StringJoiner joiner = new StringJoiner("&");
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                joiner.add(pairs[i] + "=" + URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8).replace("+", "%20"));
            }
        }
        return joiner.toString();
    }
}
