/*
 * Keeps the passed list reference in a public field; the code takes no copy.
 */
package com.garvora.magic.constants;

import java.util.List;

public class StringListHolder {
    public List<String> list;

    public StringListHolder(List<String> list){
        this.list = list;
    }
}
