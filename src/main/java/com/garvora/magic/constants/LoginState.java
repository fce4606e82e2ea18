/*
 * Holds an int login state where any positive value counts as logged in and 2 also counts as
 * verified.
 */
package com.garvora.magic.constants;

import com.garvora.hy_comm_libs.util.EventBusHelper;

public class LoginState {
    private int state;

    public LoginState(int state) {
        this.state = state;
    }

    /**
     * Leaves state at 0, so this instance reports not logged in even when loggedIn is true; its
     * only effect is posting a LoginStateAction with state IN on the event bus.
     */
    public LoginState(boolean loggedIn) {
        if (loggedIn) {
            EventBusHelper.post(new LoginStateAction(LoginStateAction.LoginState.IN));
        }
    }

    public boolean isLoggedIn() {
        return state > 0;
    }

    public boolean isVerified() {
        return state == 2;
    }
}
