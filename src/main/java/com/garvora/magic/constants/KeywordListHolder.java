/*
 * Stores the caller's list reference itself, so later edits to that list show here.
 */
package com.garvora.magic.constants;

import java.util.List;

public class KeywordListHolder {
    public List<String> keywords;

    public KeywordListHolder(List<String> keywords) {
        this.keywords = keywords;
    }
}
