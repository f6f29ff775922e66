/*
 * Returns the logged-in user or a user by id, each mapped to a UserModel by RestMapper.
 */
package org.lorrerel.pollen.rest.api.v2;

import jakarta.inject.Inject;

import org.lorrerel.pollen.rest.api.v2.api.UserApi;
import org.lorrerel.pollen.rest.api.v2.model.UserModel;
import org.lorrerel.pollen.services.service.PollenUserService;

public class UserResource implements UserApi {

    @Inject
    RestMapper mapper;

    @Inject
    PollenUserService pollenUserService;

    @Override
    public UserModel getConnectedUser() {

        // The service decides who is connected; mapping through toUser gives the same shape as
        // getUser.
        return mapper.toUser(pollenUserService.getConnectedUser());
    }

    @Override
    public UserModel getUser(String userId) {

        // Passes the path id straight to the service, and the result goes through the same
        // mapping.
        return mapper.toUser(pollenUserService.getUser(userId));
    }
}
