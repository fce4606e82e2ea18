/*
 * Result carrying a single long version number.
 */
package com.garvora.magic.network.model;

/**
 * 通用的版本号结果类，通用请求返回
 */


public class ComVersionResult extends Result {
    private long version;

    public long getVersion() {
        return version;
    }


}
