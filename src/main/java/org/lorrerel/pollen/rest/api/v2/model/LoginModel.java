/*
 * Request body for login, holding the login and password.
 */
package org.lorrerel.pollen.rest.api.v2.model;

public class LoginModel {

    public String login;

    public String password;
}
