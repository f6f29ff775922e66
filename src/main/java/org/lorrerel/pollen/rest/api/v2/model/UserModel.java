package org.lorrerel.pollen.rest.api.v2.model;

public class UserModel {

    public String id;

    public String name;

    /** The address that mails go to. */
    public String email;

    public boolean administrator;
}
