/*
 * Result with an id whose send check uses the same code, 201, as isOk.
 */
package com.garvora.magic.network.model;

public class SendDanmakuResult extends Result {

    public boolean mIsSend(){
   return code == 201;
    }

    public String id;
}
