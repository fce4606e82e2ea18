/*
 * Result exposing a list of User entries, which may be null.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.User;

import java.util.List;

public class SearchAtUserResult extends Result {
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
