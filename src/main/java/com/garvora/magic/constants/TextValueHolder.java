/*
 * Holds one String in a public field that callers may overwrite.
 */
package com.garvora.magic.constants;

public class TextValueHolder {
    public String text;

    public TextValueHolder(String text) {
        this.text = text;
    }
}
