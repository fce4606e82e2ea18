/*
 * Holds one string, set only in the constructor and read through getText.
 */
package com.garvora.hy_comm_libs.constants;

public class TextValue {

    private String text;

    public TextValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
