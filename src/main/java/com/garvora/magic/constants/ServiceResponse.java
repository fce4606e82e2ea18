/*
 * Carries a service call's int result code with either a message or an Android Bundle, and names
 * two negative codes.
 */
package com.garvora.magic.constants;

import android.os.Bundle;

public class ServiceResponse {
    private int code;
    private String message;
    private Bundle bundle;

    /**
     * Leaves bundle null; the Bundle form below leaves message null, so only one of the two is
     * ever set.
     */
    public ServiceResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ServiceResponse(int code, Bundle bundle) {
        this.code = code;
        this.bundle = bundle;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Code -110 maps to login expired and -100 to auth failed; any other code makes both checks
     * false.
     */
    public boolean isLoginExpired() {
        return code == -110;
    }

    public boolean isAuthFailed() {
        return code == -100;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
