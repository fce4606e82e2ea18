/*
 * Holds one token string; the no-argument constructor leaves it null.
 */
package com.garvora.magic.constants;

public class TokenHolder {

    private String token;

    public TokenHolder() {
    }

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
