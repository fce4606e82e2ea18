/*
 * Pairs an int result code with a message string, both fixed at construction and read through
 * getters.
 */
package com.garvora.magic.constants;

public class ResultCodeMessage {
    private int code;
    private String message;

    public ResultCodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
