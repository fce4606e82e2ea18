/*
 * Describes a login change as IN, OUT or OPEN; the no-argument form means OPEN, and the predicates
 * compare the stored state by identity.
 */
package com.garvora.magic.constants;

public class LoginStateAction {

    public enum LoginState {
        IN, OUT, OPEN
    }

    private LoginState mLoginState;

    public LoginStateAction() {
        mLoginState = LoginState.OPEN;
    }

    public LoginStateAction(LoginState loginState) {
        mLoginState = loginState;
    }

    /**
     * True for IN or OUT, and false for OPEN or for a null state.
     */
    public boolean isInOrOut() {
        return isIn() || isOut();
    }

    public boolean isIn() {
        return mLoginState == LoginState.IN;
    }

    public boolean isOut() {
        return mLoginState == LoginState.OUT;
    }

    public boolean isOpen() {
        return mLoginState == LoginState.OPEN;
    }

}
