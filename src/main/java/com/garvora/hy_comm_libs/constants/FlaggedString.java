/*
 * Pairs a text string with a boolean flag, both public and mutable.
 */
package com.garvora.hy_comm_libs.constants;

public class FlaggedString {

    public String text;
    public boolean enabled;

    public FlaggedString(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
