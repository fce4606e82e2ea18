/*
 * Holds a text plus an integer flag; isEnabled is true only when the flag is exactly 1.
 */
package com.garvora.hy_comm_libs.constants;

public class FlaggedText {

    private int flag;
    public String text;

    public FlaggedText(int flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    public boolean isEnabled() {
        return flag == 1;
    }
}
