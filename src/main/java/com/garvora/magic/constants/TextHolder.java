/*
 * Wraps one string in a public mutable field.
 */
package com.garvora.magic.constants;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
