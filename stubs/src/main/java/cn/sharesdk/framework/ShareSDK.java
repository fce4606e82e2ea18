// Stand-in for ShareSDK's entry point: knows the platform names, connects to no service.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final String[] NAMES = {SinaWeibo.NAME, TencentWeibo.NAME, QZone.NAME, Wechat.NAME,
            WechatMoments.NAME, QQ.NAME, Facebook.NAME};
    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The platform of that name, or null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(appContext);
        if (TencentWeibo.NAME.equals(name)) return new TencentWeibo(appContext);
        if (QZone.NAME.equals(name)) return new QZone(appContext);
        if (Wechat.NAME.equals(name)) return new Wechat(appContext);
        if (WechatMoments.NAME.equals(name)) return new WechatMoments(appContext);
        if (QQ.NAME.equals(name)) return new QQ(appContext);
        if (Facebook.NAME.equals(name)) return new Facebook(appContext);
        return null;
    }

    /** A number for each known platform name, -1 for others. */
    public static int platformNameToId(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) return i + 1;
        }
        return -1;
    }
}
