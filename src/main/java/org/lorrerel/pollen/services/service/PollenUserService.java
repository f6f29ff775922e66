package org.lorrerel.pollen.services.service;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.transaction.Transactional;
import jakarta.ws.rs.NotAuthorizedException;
import jakarta.ws.rs.NotFoundException;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.persistence.entity.UserEmailAddress;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

@ApplicationScoped
public class PollenUserService {

    private static final int PASSWORD_ITERATIONS = 65536;

    private static final SecureRandom RANDOM = new SecureRandom();

    @Inject
    PollenSecurityContext securityContext;

    @Inject
    MailService mailService;

    @ConfigProperty(name = "pollen.administrators")
    Optional<List<String>> administrators;

    @ConfigProperty(name = "pollen.user.email-domains")
    Optional<List<String>> emailDomains;

    @ConfigProperty(name = "pollen.ui.url")
    String uiUrl;

    @Transactional
    public PollenUser createUser(String name, String email, String password) throws InvalidFormException {

        List<PollenError> errors = new ArrayList<>();
        if (name == null || name.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_NAME_EMPTY, "name"));
        }
        checkNewEmail(email, errors);
        if (password == null || password.isEmpty()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_PASSWORD_EMPTY, "password"));
        }
        InvalidFormException.throwIfAny(errors);

        PollenUser user = new PollenUser();
        user.name = name.trim();
        setPassword(user, password);
        UserEmailAddress address = newEmailAddress(user, email);
        address.defaultAddress = true;
        user.administrator = administrators.orElse(List.of()).stream()
                .anyMatch(administrator -> administrator.equalsIgnoreCase(address.emailAddress));
        user.persist();
        sendValidationMail(address);
        return user;
    }

    public PollenUser getUser(String userId) {

        PollenUser user = PollenUser.findById(userId);
        if (user == null) {
            throw new NotFoundException("No user " + userId);
        }
        return user;
    }

    /**
     * @return the connected user; 401 when there is none
     */
    public PollenUser getConnectedUser() {

        return securityContext.requireUser();
    }

    @Transactional
    public PollenSession login(String login, String password) throws InvalidFormException {

        List<PollenError> errors = new ArrayList<>();
        if (login == null || login.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_EMPTY, "login"));
        }
        if (password == null || password.isEmpty()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_PASSWORD_EMPTY, "password"));
        }
        InvalidFormException.throwIfAny(errors);

        UserEmailAddress address = UserEmailAddress.findByAddress(login);
        if (address == null || !isPassword(address.user, password)) {
            throw new InvalidFormException(List.of(new PollenError(PollenServiceErrorIssue.USER_PASSWORD_INVALID, "login")));
        }
        PollenSession session = new PollenSession();
        session.user = address.user;
        session.persist();
        return session;
    }

    /**
     * Ends the session of the bearer token; 401 when there is none.
     */
    @Transactional
    public void logout() {

        PollenSession session = securityContext.getSession();
        if (session == null) {
            throw new NotAuthorizedException("Bearer");
        }
        session.delete();
    }

    /**
     * Adds to errors the USER_EMAIL_* rules that a new address of a user breaks.
     */
    protected void checkNewEmail(String email, List<PollenError> errors) {

        if (email == null || email.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_EMPTY, "email"));
        } else if (!MailService.isValidAddress(email)) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_INVALID, email));
        } else {
            if (UserEmailAddress.findByAddress(email) != null) {
                errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_EXIST, email));
            }
            String domain = email.substring(email.indexOf('@') + 1).trim();
            if (emailDomains.isPresent() && emailDomains.get().stream().noneMatch(domain::equalsIgnoreCase)) {
                errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_UNAUTHORIZED, email));
            }
        }
    }

    protected UserEmailAddress newEmailAddress(PollenUser user, String email) {

        UserEmailAddress address = new UserEmailAddress();
        address.emailAddress = email.trim().toLowerCase();
        address.validationToken = UUID.randomUUID().toString();
        address.user = user;
        user.emailAddresses.add(address);
        return address;
    }

    /**
     * Mails the link that validates the address.
     */
    protected void sendValidationMail(UserEmailAddress address) {

        String link = uiUrl + "/users/" + address.user.id + "/emails/" + address.id + "/validate?token="
                + address.validationToken;
        mailService.send(address.emailAddress, "Pollen: validate your email address",
                "Hello " + address.user.name + ",\n\nTo validate the address " + address.emailAddress
                        + " of your Pollen account, open this link:\n" + link + "\n");
    }

    protected void setPassword(PollenUser user, String password) {

        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        user.passwordSalt = Base64.getEncoder().encodeToString(salt);
        user.passwordHash = hash(password, salt);
    }

    protected boolean isPassword(PollenUser user, String password) {

        String hash = hash(password, Base64.getDecoder().decode(user.passwordSalt));
        return MessageDigest.isEqual(hash.getBytes(), user.passwordHash.getBytes());
    }

    /**
     * Salted PBKDF2 of the password, in Base64.
     */
    protected String hash(String password, byte[] salt) {

        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, PASSWORD_ITERATIONS, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
