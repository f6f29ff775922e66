/*
 * Implements the v2 login and logout endpoints declared in AuthApi. Login credentials go to
 * PollenUserService, and the session it returns is turned into a SessionModel by RestMapper.
 */
package org.lorrerel.pollen.rest.api.v2;

import jakarta.inject.Inject;

import org.lorrerel.pollen.rest.api.v2.api.AuthApi;
import org.lorrerel.pollen.rest.api.v2.model.LoginModel;
import org.lorrerel.pollen.rest.api.v2.model.SessionModel;
import org.lorrerel.pollen.services.service.InvalidFormException;
import org.lorrerel.pollen.services.service.PollenUserService;

public class AuthResource implements AuthApi {

    @Inject
    RestMapper mapper;

    @Inject
    PollenUserService pollenUserService;

    @Override
    public SessionModel login(LoginModel login) throws InvalidFormException {

        // Passes the login and password as they arrived; the SessionModel returned carries the
        // session token and the mapped user.
        return mapper.toSession(pollenUserService.login(login.login, login.password));
    }

    @Override
    public void logout() {

        // Takes no arguments, so PollenUserService must find the session to end on its own.
        pollenUserService.logout();
    }
}
