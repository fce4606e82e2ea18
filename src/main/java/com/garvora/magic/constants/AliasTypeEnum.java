/*
 * Two alias kinds, each carrying a fixed string that getValue returns unchanged.
 */
package com.garvora.magic.constants;

public enum AliasTypeEnum {
    UID("garvora"), LABEL("label");

    private final String name;

    private AliasTypeEnum(String s) {
        name = s;
    }

    public String getValue() {
        return name;
    }

}
