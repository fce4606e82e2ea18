/*
 * Carries one URL string in a public field, stored exactly as given.
 */
package com.garvora.magic.constants;

public class UrlHolder {
    public String url;

    public UrlHolder(String url){
        this.url = url;
    }
}
