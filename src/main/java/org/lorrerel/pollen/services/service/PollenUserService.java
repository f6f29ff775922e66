/*
 * Manages user accounts: sign-up, accounts vouched for by a login provider, login sessions,
 * profile and rights edits, email addresses with their validation mails, passwords and avatars.
 * Methods that act on a given user call getEditableUser, which asks the request-scoped
 * PollenSecurityContext for the connected user and lets through only that user or an
 * administrator; listing users needs an administrator. New addresses pass checkNewEmail, which
 * collects errors so that a form reports every broken rule in one InvalidFormException. Passwords
 * are stored as a random 16-byte salt and a PBKDF2 hash, both in Base64, written by setPassword
 * and checked by isPassword.
 */
package org.lorrerel.pollen.services.service;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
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
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.ForbiddenException;
import jakarta.ws.rs.NotAuthorizedException;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.ServiceUnavailableException;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.lorrerel.pollen.persistence.entity.PollenResource;
import org.lorrerel.pollen.persistence.entity.PollenSession;
import org.lorrerel.pollen.persistence.entity.PollenUser;
import org.lorrerel.pollen.persistence.entity.UserEmailAddress;
import org.lorrerel.pollen.votecounting.api.model.PollenError;

import io.quarkus.hibernate.orm.panache.PanacheQuery;
import io.quarkus.panache.common.Sort;

@ApplicationScoped
public class PollenUserService {

    /**
     * Iteration count of hash. It is not stored with the hash, so changing it makes every stored
     * password fail isPassword.
     */
    private static final int PASSWORD_ITERATIONS = 65536;

    /**
     * One shared generator for password salts and random passwords.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @Inject
    PollenSecurityContext securityContext;

    @Inject
    MailService mailService;

    @Inject
    GtuService gtuService;

    @Inject
    PollenResourceService pollenResourceService;

    /**
     * Addresses that make a new user an administrator when one of them is his default address;
     * absent means nobody.
     */
    @ConfigProperty(name = "pollen.administrators")
    Optional<List<String>> administrators;

    /**
     * When present, a new address must have one of these domains, compared trimmed and ignoring
     * case; when absent, any domain is accepted.
     */
    @ConfigProperty(name = "pollen.user.email-domains")
    Optional<List<String>> emailDomains;

    /**
     * Prefix of the validation link built in sendValidationMail, used as is.
     */
    @ConfigProperty(name = "pollen.ui.url")
    String uiUrl;

    /**
     * All field rules are checked first and reported together; the user is only created when none
     * is broken.
     */
    @Transactional
    public PollenUser createUser(String name, String email, String password, Boolean gtuValidated)
            throws InvalidFormException {

        List<PollenError> errors = new ArrayList<>();
        if (name == null || name.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_NAME_EMPTY, "name"));
        }
        checkNewEmail(email, errors);
        if (password == null || password.isEmpty()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_PASSWORD_EMPTY, "password"));
        }
        // Acceptance is only required when gtuService.isGtu() holds; a null gtuValidated counts as
        // not accepted.
        if (gtuService.isGtu() && !Boolean.TRUE.equals(gtuValidated)) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_GTU_NOT_ACCEPTED, "gtuValidated"));
        }
        InvalidFormException.throwIfAny(errors);

        PollenUser user = newUser(name, email, password);
        // The acceptance date is stored whenever acceptance is sent, even when the terms are not
        // required.
        if (Boolean.TRUE.equals(gtuValidated)) {
            user.gtuValidationDate = Instant.now();
        }
        // The result of the mail is not checked, so a failed send still leaves the user created
        // with an unvalidated address.
        sendValidationMail(user.getDefaultEmailAddress());
        return user;
    }

    /**
     * Creates the user whom a login provider vouches for: his address is validated and his password
     * random. Without name, the address's local part names him. USER_EMAIL_* rules as createUser.
     */
    @Transactional
    public PollenUser createProviderUser(String name, String email) throws InvalidFormException {

        List<PollenError> errors = new ArrayList<>();
        checkNewEmail(email, errors);
        InvalidFormException.throwIfAny(errors);
        PollenUser user = newUser(name == null || name.isBlank() ? email.substring(0, email.indexOf('@')) : name,
                email, randomPassword());
        // Validated at once, so no validation mail is sent, unlike createUser.
        user.getDefaultEmailAddress().validated = true;
        return user;
    }

    /**
     * No permission check here; callers that change the user go through getEditableUser instead.
     */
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

    /**
     * Both an unknown address and a wrong password give the same USER_PASSWORD_INVALID on the
     * login field.
     */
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
            throw InvalidFormException.of(PollenServiceErrorIssue.USER_PASSWORD_INVALID, "login");
        }
        // openSession still refuses a banned user whose password is right.
        return openSession(address.user);
    }

    /**
     * @return a new session of that user; USER_BANNED when he is banned
     */
    @Transactional
    public PollenSession openSession(PollenUser user) throws InvalidFormException {

        if (user.banned) {
            throw InvalidFormException.of(PollenServiceErrorIssue.USER_BANNED, "login");
        }
        // PollenSecurityContext looks sessions up by id from the bearer token, so the new
        // session's id is the token the client must send.
        PollenSession session = new PollenSession();
        session.user = user;
        session.persist();
        return session;
    }

    /**
     * Ends the session of the bearer token; 401 when there is none.
     */
    @Transactional
    public void logout() {

        // Null both without a token and for an unknown one, so both give 401.
        PollenSession session = securityContext.getSession();
        if (session == null) {
            throw new NotAuthorizedException("Bearer");
        }
        session.delete();
    }

    /**
     * @return that user when he is the connected one or the connected one is an administrator;
     *         401 without user, 403 for another user, 404 for an unknown one
     */
    public PollenUser getEditableUser(String userId) {

        PollenUser connected = securityContext.requireUser();
        // A user may act on himself and an administrator on anyone. The 403 comes before the
        // lookup, so a non-administrator gets 403 even for an unknown id.
        if (!connected.id.equals(userId) && !connected.administrator) {
            throw new ForbiddenException();
        }
        return getUser(userId);
    }

    /**
     * Name and language are the user's; administrator and banned can be changed by an administrator
     * only. A null field stays as it is.
     */
    @Transactional
    public PollenUser editUser(String userId, String name, String language, Boolean administrator, Boolean banned)
            throws InvalidFormException {

        PollenUser user = getEditableUser(userId);
        // True only when a given flag differs from the stored one, so a non-administrator may
        // resend his current flags. For example administrator=false on a non-administrator with
        // banned=null gives false and no 403.
        boolean rightsChanged = administrator != null && administrator != user.administrator
                || banned != null && banned != user.banned;
        if (rightsChanged && !securityContext.requireUser().administrator) {
            throw new ForbiddenException();
        }
        // A blank name is refused; a null one leaves the name as it is.
        if (name != null && name.isBlank()) {
            throw InvalidFormException.of(PollenServiceErrorIssue.USER_NAME_EMPTY, "name");
        }
        if (name != null) {
            user.name = name.trim();
        }
        if (language != null) {
            user.language = language;
        }
        if (administrator != null) {
            user.administrator = administrator;
        }
        if (banned != null) {
            user.banned = banned;
            // Banning deletes all his sessions, so his bearer tokens stop working at once.
            if (banned) {
                PollenSession.delete("user", user);
            }
        }
        return user;
    }

    /**
     * Deletes the user with his sessions and avatar; the resources he uploaded lose their owner.
     */
    @Transactional
    public void deleteUser(String userId) {

        PollenUser user = getEditableUser(userId);
        // Sessions are removed before the user; resources he owns keep existing through a bulk
        // update setting their owner to null. The avatar is read before the user is deleted and
        // deleted after him, since the user refers to it.
        PollenSession.<PollenSession> list("user", user).forEach(PollenSession::delete);
        PollenResource.update("owner = null where owner = ?1", user);
        PollenResource avatar = user.avatar;
        user.delete();
        if (avatar != null) {
            avatar.delete();
        }
    }

    /**
     * @return a page of the users whose name or one of whose addresses holds search (any case)
     */
    public PollenPage<PollenUser> getUsers(String search, int page, int size) {

        // Only administrators may list users.
        securityContext.requireAdministrator();
        PanacheQuery<PollenUser> query;
        if (search == null || search.isBlank()) {
            query = PollenUser.findAll(Sort.by("name"));
        } else {
            // The pattern is lowercased and compared with lowercased names and with addresses,
            // which are stored lowercased. For example " Ana " searches "%ana%".
            query = PollenUser.find("lower(name) like ?1 or id in (select e.user.id from UserEmailAddress e"
                    + " where e.emailAddress like ?1)", Sort.by("name"), "%" + search.trim().toLowerCase() + "%");
        }
        return PollenPage.of(query, page, size);
    }

    @Transactional
    public UserEmailAddress addEmailAddress(String userId, String email) throws InvalidFormException {

        // The permission check comes first, so another user's id gives 403 before any form error.
        PollenUser user = getEditableUser(userId);
        List<PollenError> errors = new ArrayList<>();
        checkNewEmail(email, errors);
        InvalidFormException.throwIfAny(errors);
        // The added address is neither default nor validated, and gets its own validation mail.
        UserEmailAddress address = newEmailAddress(user, email);
        sendValidationMail(address);
        return address;
    }

    /**
     * Changes an address, which must then be validated again.
     */
    @Transactional
    public UserEmailAddress saveEmailAddress(String userId, String emailId, String email) throws InvalidFormException {

        UserEmailAddress address = getEmailAddress(getEditableUser(userId), emailId);
        if (email != null && email.trim().equalsIgnoreCase(address.emailAddress)) {
            return address;
        }
        List<PollenError> errors = new ArrayList<>();
        checkNewEmail(email, errors);
        InvalidFormException.throwIfAny(errors);
        address.emailAddress = email.trim().toLowerCase();
        address.validated = false;
        // A new token makes the link of any earlier validation mail stop working.
        address.validationToken = UUID.randomUUID().toString();
        sendValidationMail(address);
        return address;
    }

    /**
     * Removes an address; 400 for the last one, which is the user's only login.
     */
    @Transactional
    public void removeEmailAddress(String userId, String emailId) {

        PollenUser user = getEditableUser(userId);
        UserEmailAddress address = getEmailAddress(user, emailId);
        // Checked after the address lookup, so an unknown address id gives 404 before this 400.
        if (user.emailAddresses.size() == 1) {
            throw new BadRequestException("A user keeps at least one email address");
        }
        user.emailAddresses.remove(address);
    }

    @Transactional
    public PollenUser setDefaultEmailAddress(String userId, String emailId) {

        PollenUser user = getEditableUser(userId);
        UserEmailAddress address = getEmailAddress(user, emailId);
        // Exactly one address ends as default: the chosen one, and every other is set to false.
        user.emailAddresses.forEach(other -> other.defaultAddress = other == address);
        return user;
    }

    /**
     * Marks the address validated when token is the one of its validation mail (403 otherwise); it
     * needs no session.
     */
    @Transactional
    public UserEmailAddress validateUserEmail(String userId, String emailId, String token) {

        // getUser rather than getEditableUser, so the link in the mail works without a session;
        // the token alone authorizes.
        UserEmailAddress address = getEmailAddress(getUser(userId), emailId);
        // A null or different token gives 403. The token is kept, so a valid link may be opened
        // again.
        if (token == null || !token.equals(address.validationToken)) {
            throw new ForbiddenException();
        }
        address.validated = true;
        return address;
    }

    /**
     * Mails again the validation link of a not yet validated address.
     */
    @Transactional
    public void resendValidation(String email) throws InvalidFormException {

        // An address unknown to any user gives USER_EMAIL_INVALID from getKnownAddress.
        UserEmailAddress address = getKnownAddress(email);
        // A validated address gets USER_EMAIL_INVALID instead of a new mail.
        if (address.validated) {
            throw InvalidFormException.of(PollenServiceErrorIssue.USER_EMAIL_INVALID, email);
        }
        sendValidationMail(address);
    }

    /**
     * Sets a new random password on the owner of that address and mails it there; 503, and the
     * password unchanged, when the mail could not be sent.
     */
    @Transactional
    public void lostPassword(String email) throws InvalidFormException {

        UserEmailAddress address = getKnownAddress(email);
        String password = randomPassword();
        // The password is set before mailing; the unchecked exception thrown on a failed send
        // rolls the transaction back, which keeps the old password.
        setPassword(address.user, password);
        if (!mailService.send(address.emailAddress, "Pollen: your new password", "Hello " + address.user.name
                + ",\n\nThe new password of your Pollen account is: " + password + "\n")) {
            throw new ServiceUnavailableException("The new password could not be mailed");
        }
    }

    @Transactional
    public void changePassword(String oldPassword, String newPassword) throws InvalidFormException {

        // Needs a session and only ever changes the connected user's password.
        PollenUser user = securityContext.requireUser();
        List<PollenError> errors = new ArrayList<>();
        if (newPassword == null || newPassword.isEmpty()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_PASSWORD_EMPTY, "newPassword"));
        }
        // Both errors are collected, so the old password is checked even when the new one is
        // empty.
        if (oldPassword == null || !isPassword(user, oldPassword)) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_PASSWORD_INVALID, "oldPassword"));
        }
        InvalidFormException.throwIfAny(errors);
        setPassword(user, newPassword);
    }

    /**
     * Stores an image as the connected user's avatar, in place of the one he had.
     */
    @Transactional
    public PollenResource setAvatar(String name, String contentType, byte[] content) throws InvalidFormException {

        PollenUser user = securityContext.requireUser();
        // For example "image/png" passes; null or "application/pdf" gives RESOURCE_TYPE_REQUIRED
        // on the name.
        if (contentType == null || !contentType.startsWith("image/")) {
            throw InvalidFormException.of(PollenServiceErrorIssue.RESOURCE_TYPE_REQUIRED, name);
        }
        // The old avatar is deleted only after the new one is assigned, so the user never refers
        // to a deleted resource.
        PollenResource old = user.avatar;
        user.avatar = pollenResourceService.createResource(name, contentType, content);
        if (old != null) {
            old.delete();
        }
        return user.avatar;
    }

    /**
     * @return the user's avatar; 404 when he has none
     */
    public PollenResource getUserAvatar(String userId) {

        // Needs no session: any user's avatar can be read by his id.
        PollenResource avatar = getUser(userId).avatar;
        if (avatar == null) {
            throw new NotFoundException("No avatar for user " + userId);
        }
        return avatar;
    }

    @Transactional
    public void deleteUserAvatar(String userId) {

        PollenUser user = getEditableUser(userId);
        PollenResource avatar = user.avatar;
        if (avatar != null) {
            // The reference is cleared before the resource is deleted.
            user.avatar = null;
            avatar.delete();
        }
    }

    protected UserEmailAddress getEmailAddress(PollenUser user, String emailId) {

        // Only the given user's addresses are searched, so an address id of another user gives
        // 404.
        return user.emailAddresses.stream().filter(address -> address.id.equals(emailId)).findFirst()
                .orElseThrow(() -> new NotFoundException("No email address " + emailId));
    }

    /**
     * @return the address of a user; USER_EMAIL_EMPTY, or USER_EMAIL_INVALID when no user owns it
     */
    protected UserEmailAddress getKnownAddress(String email) throws InvalidFormException {

        if (email == null || email.isBlank()) {
            throw InvalidFormException.of(PollenServiceErrorIssue.USER_EMAIL_EMPTY, "email");
        }
        UserEmailAddress address = UserEmailAddress.findByAddress(email);
        if (address == null) {
            throw InvalidFormException.of(PollenServiceErrorIssue.USER_EMAIL_INVALID, email);
        }
        return address;
    }

    /**
     * Adds to errors the USER_EMAIL_* rules that a new address of a user breaks.
     */
    protected void checkNewEmail(String email, List<PollenError> errors) {

        // An empty or invalid address stops the checks; an existing address and a refused domain
        // may both be reported.
        if (email == null || email.isBlank()) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_EMPTY, "email"));
        } else if (!MailService.isValidAddress(email)) {
            errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_INVALID, email));
        } else {
            if (UserEmailAddress.findByAddress(email) != null) {
                errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_EXIST, email));
            }
            String domain = email.substring(email.indexOf('@') + 1).trim();
            if (emailDomains.isPresent()
                    && emailDomains.get().stream().noneMatch(allowed -> allowed.trim().equalsIgnoreCase(domain))) {
                errors.add(new PollenError(PollenServiceErrorIssue.USER_EMAIL_UNAUTHORIZED, email));
            }
        }
    }

    /**
     * @return a new persisted user with that default address, an administrator when the address is
     *         one of pollen.administrators
     */
    protected PollenUser newUser(String name, String email, String password) {

        PollenUser user = new PollenUser();
        // Callers never pass a null name: createUser refuses a blank one and createProviderUser
        // substitutes the local part.
        user.name = name.trim();
        setPassword(user, password);
        UserEmailAddress address = newEmailAddress(user, email);
        address.defaultAddress = true;
        user.administrator = administrators.orElse(List.of()).stream()
                .anyMatch(administrator -> administrator.trim().equalsIgnoreCase(address.emailAddress));
        user.persist();
        return user;
    }

    protected static String randomPassword() {

        // Nine bytes are a multiple of three, so URL-safe Base64 gives exactly 12 characters
        // without padding.
        byte[] random = new byte[9];
        RANDOM.nextBytes(random);
        return Base64.getUrlEncoder().encodeToString(random);
    }

    protected UserEmailAddress newEmailAddress(PollenUser user, String email) {

        UserEmailAddress address = new UserEmailAddress();
        // Stored trimmed and lowercased, which the search and the duplicate check rely on; each
        // address gets its own random validation token.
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

        // The link carries the user id, address id and token that validateUserEmail expects; the
        // result of send is ignored here.
        String link = uiUrl + "/users/" + address.user.id + "/emails/" + address.id + "/validate?token="
                + address.validationToken;
        mailService.send(address.emailAddress, "Pollen: validate your email address",
                "Hello " + address.user.name + ",\n\nTo validate the address " + address.emailAddress
                        + " of your Pollen account, open this link:\n" + link + "\n");
    }

    protected void setPassword(PollenUser user, String password) {

        // A fresh salt on each call, so the same password gives a different hash each time.
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        user.passwordSalt = Base64.getEncoder().encodeToString(salt);
        user.passwordHash = hash(password, salt);
    }

    protected boolean isPassword(PollenUser user, String password) {

        // Recomputes with the stored salt; MessageDigest.isEqual compares the bytes without
        // stopping at the first difference.
        String hash = hash(password, Base64.getDecoder().decode(user.passwordSalt));
        return MessageDigest.isEqual(hash.getBytes(), user.passwordHash.getBytes());
    }

    /**
     * Salted PBKDF2 of the password, in Base64.
     */
    protected String hash(String password, byte[] salt) {

        try {
            // A 256-bit key is 32 bytes, which Base64 writes as 44 characters.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, PASSWORD_ITERATIONS, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a refused spec becomes an unchecked exception, which rolls
            // back the calling transaction.
            throw new IllegalStateException(e);
        }
    }
}
