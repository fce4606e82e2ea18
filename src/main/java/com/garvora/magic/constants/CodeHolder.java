/*
 * Wraps a single int code in a public mutable field.
 */
package com.garvora.magic.constants;

public class CodeHolder {
    public int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
