/*
 * Wraps an int status and tests it against the values 1, 2 and 3, each through its own method.
 */
package com.garvora.magic.constants;

public class StatusCode {
    public StatusCode(int status) {
        this.status = status;
    }

    private int status;

    public boolean isStatusOne() {
        return status == 1;
    }

    public boolean isStatusTwo() {
        return status == 2;
    }

    public boolean isStatusThree() {
        return status == 3;
    }
}
