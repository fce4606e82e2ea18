/*
 * Wrapper holding one CySimpleUserBase read from a "user" field.
 */
package com.garvora.magic.hy_cy.models;

public class CySimpleUserMusicResult {

    private CySimpleUserBase user;

    public CySimpleUserBase getUser() {
        return user;
    }
}
