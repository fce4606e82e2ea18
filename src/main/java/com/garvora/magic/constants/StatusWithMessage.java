/*
 * Pairs an int status code with a message string, both fixed at construction. Each is...Status
 * predicate tests the code for equality with one AppConstants value, so a code that matches none
 * of them makes all four return false, while the message is returned as given.
 */
package com.garvora.magic.constants;

public class StatusWithMessage {

    private int statusCode;

    private String statusMessage;

    public StatusWithMessage(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isFirstStatus() {
        return statusCode == AppConstants.STATUS_FIRST;
    }

    public boolean isThirdStatus() {
        return statusCode == AppConstants.STATUS_THIRD;
    }

    public boolean isSecondStatus() {
        return statusCode == AppConstants.STATUS_SECOND;
    }

    public boolean isFourthStatus() {
        return statusCode == AppConstants.STATUS_FOURTH;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
