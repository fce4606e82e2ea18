// Stand-in for ShareSDK's CustomPlatform: base of app-defined platforms.
package cn.sharesdk.framework;

import android.content.Context;

public abstract class CustomPlatform extends Platform {
    protected CustomPlatform(Context context) {
        super(context);
    }
}
