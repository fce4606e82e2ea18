/*
 * Carries one NetWorkEnum value in a public field; null is accepted unchanged.
 */
package com.garvora.magic.constants;

public class NetWorkStateHolder {
    public NetWorkEnum netWorkType;

    public NetWorkStateHolder(NetWorkEnum netWorkType){
        this.netWorkType = netWorkType;
    }
}
