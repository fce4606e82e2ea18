/*
 * Wraps an int code that is fixed after construction and singles out the value 2001 as special.
 */
package com.garvora.magic.constants;

public class ErrorCode {
    private int code;

    public ErrorCode(int code) {
        this.code = code;
    }

    public boolean isSpecialCode() {
        return code == 2001;
    }

    public int getCode() {
        return code;
    }
}
