/*
 * Carries one public, reassignable String that the constructor sets.
 */
package com.garvora.magic.constants;

public class StringValueHolder {
    public String text;

    public StringValueHolder(String text){
        this.text = text;
    }
}
