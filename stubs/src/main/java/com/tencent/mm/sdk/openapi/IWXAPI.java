// Stand-in for the old WeChat SDK's IWXAPI: the app's handle to WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Sends a pay request; returns whether WeChat took it. */
    boolean sendReq(PayReq req);
}
