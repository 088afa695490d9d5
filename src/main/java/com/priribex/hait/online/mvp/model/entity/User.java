/*
 * A read-only holder: nothing here assigns its three fields, which are filled from outside and
 * exposed through getters only.
 */
package com.priribex.hait.online.mvp.model.entity;

/**
 * One item of the /users list (UserApi): id, login name and avatar address.
 */
public class User {
    private int id;
    private String login;
    private String avatar_url;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }
}
