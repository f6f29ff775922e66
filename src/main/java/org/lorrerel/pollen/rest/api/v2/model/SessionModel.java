/*
 * Login response holding the session token and the logged-in user.
 */
package org.lorrerel.pollen.rest.api.v2.model;

public class SessionModel {

    public String token;

    public UserModel user;
}
