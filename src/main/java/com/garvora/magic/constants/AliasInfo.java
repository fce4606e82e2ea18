/*
 * Pairs an alias string with its AliasTypeEnum kind, both set once by the constructor.
 */
package com.garvora.magic.constants;

public class AliasInfo {
    public AliasTypeEnum aliasType;
    public String alias;

    public AliasInfo(AliasTypeEnum aliasType, String alias) {
        this.aliasType = aliasType;
        this.alias = alias;
    }
}
