// Stand-in for the old WeChat SDK's WXAPIFactory: a WeChat handle with no WeChat behind it; a pay stand-in answers unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            /** WeChat is not reachable: the request is not taken and no payment ever completes. */
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
