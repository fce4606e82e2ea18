/*
 * Pairs a text with an integer flag; isEnabled is true only when the flag is exactly 1, so 0, 2 or
 * -1 all read as disabled.
 */
package com.garvora.hy_comm_libs.constants;

public class FlaggedLabel {

    private int flag;
    public String text;

    public FlaggedLabel(int flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    public boolean isEnabled() {
        return flag == 1;
    }

}
