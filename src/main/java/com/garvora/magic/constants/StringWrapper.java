/*
 * Wraps a single String in a public field, with null allowed.
 */
package com.garvora.magic.constants;

public class StringWrapper {
    public String text;

    public StringWrapper(String text){
        this.text = text;
    }
}
