/*
 * Result adding a score integer.
 */
package com.garvora.magic.network.model;

public class SignInResult extends Result {
    public int score;

}
