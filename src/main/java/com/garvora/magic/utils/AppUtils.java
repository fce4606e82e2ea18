/*
 * Static helpers used across the app: text checks and validation, MD5 and Base64 decoding, bitmap
 * down-sampling and JPEG compression, sharing through ShareSDK's OnekeyShare, server URL building,
 * Umeng analytics and online switches, fragment launching, keyboard and display helpers, and date,
 * count and money formatting. Every share method funnels into setShareCallback, which toasts the
 * outcome through UIHandler and, only on success, reports the share to the server through
 * reportShare. URL getters build on a few base addresses that configUrl resolves, either from the
 * system property magic.server or by double Base64 decoding a stored string, and most of these
 * base getters cache their first result in static fields. Date helpers share parseUtc, which tries
 * several server formats read as UTC.
 */
package com.garvora.magic.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.EmptyModelThree;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.models.ShareMessage;
import com.garvora.magic.models.User;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.views.ToastHelper;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

public class AppUtils {

    /**
     * Cached result of getBaseUrl; null until the first call, after which magic.server is no
     * longer consulted for it.
     */
    private static String baseUrl;

    /**
     * Case-sensitive substring test; null or empty input on either side gives false instead of
     * throwing, so it can guard a call to highlightText.
     */
    public static boolean containsText(String searchText, String text) {
        if (TextUtils.isEmpty(searchText) || TextUtils.isEmpty(text)) return false;
        return text.contains(searchText);
    }

    /**
     * Wraps the first occurrence of searchText in a colored font tag and parses the whole string
     * as HTML. searchText must occur in text: indexOf would give -1 and substring(0, -1) throws.
     * Because text itself goes through Html.fromHtml, markup characters in it are interpreted
     * rather than shown literally.
     */
    public static Spanned highlightText(String searchText, String text) {
        int startIndex = text.indexOf(searchText);
        int endIndex = startIndex + searchText.length();
        String html = text.substring(0, startIndex) +
                "<font color=#fd5b78>" + text.substring(startIndex, endIndex) +
                "</font>" + text.substring(endIndex);
        return Html.fromHtml(html);
    }

    /**
     * Only checked when Build.BRAND equals the exact, case-sensitive literal; it loads build.prop
     * from the system root directory and reports whether the version-name key named here is
     * present.
     */
    public static boolean isMiuiRom() {
        if (Build.BRAND.equals("Xiaomi")) {
            FileInputStream in = null;
            try {
                Properties prop = new Properties();
                in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                // Any IOException from opening or reading the file gives false; the finally block
                // closes the stream on every path, including the early returns.
                prop.load(in);
                return prop.getProperty("ro.miui.ui.version.name", null) != null;
            } catch (IOException e) {
                return false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Decodes with commons-codec; both the input bytes and the resulting text use the platform
     * default charset.
     */
    private static String decodeBase64Text(String baseText) {
        return new String(Base64.decodeBase64(baseText.getBytes()));
    }

    /**
     * Applies Base64 decoding twice: the first pass yields another Base64 text, which the second
     * pass turns into the final value.
     */
    public static String decodeConfig(String config) {
        String firstDecrypt = decodeBase64Text(config);
        return decodeBase64Text(firstDecrypt);
    }

    /**
     * Maps three spellings to "m": the English word, the Chinese character for male, and "0".
     * Everything else, null included, becomes "f".
     */
    public static String toGenderCode(String gender) {
        if ("male".equals(gender) || "男".equals(gender) || "0".equals(gender)) {
            return "m";
        } else {
            return "f";
        }
    }

    /**
     * "m" or "1" give the male character; anything else, null too, gives the female one. Numeric
     * input differs from toGenderCode: here "1" means male, there "0" does.
     */
    public static String fromGenderCode(String code) {
        if ("m".equals(code) || "1".equals(code)) {
            return "男";
        } else {
            return "女";
        }
    }

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits. A number starting 13
     * with 11 digits matches; one starting 12 does not. A null phone throws from matcher.
     */
    public static boolean isPhoneNumber(String phone) {
        String regex = "^(1[3-9][0-9])\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(phone).matches();
    }

    /**
     * Null is rejected up front; otherwise the text counts as valid only when
     * InputValidator.validate returns 0.
     */
    public static boolean isValidInput(String text) {
        if (text == null) return false;
        InputValidator inputFilter = new InputValidator(text);
        return inputFilter.validate() == 0;
    }

    /**
     * Instance method, so it needs an AppUtils object. Local part of letters, digits, _, - and .;
     * the domain is dotted labels or a bracketed dotted-number prefix, ending in 2 to 4 letters or
     * 1 to 3 digits, with an optional closing bracket.
     */
    public boolean isEmail(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters long; returns "" if the UTF-8 encoding
     * throws.
     */
    public static String md5Lower(String data) {
        String result = "";
        try {
            result = md5(data.getBytes("UTF-8")).toLowerCase();
        } catch (UnsupportedEncodingException e) {
            // ignored
        }

        return result;
    }

    /**
     * Returns upper-case hex of the digest, or null when the MD5 algorithm is unavailable.
     */
    private static String md5(byte[] data) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);

            return toHexUpper(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // ignored
        }

        return null;
    }

    /**
     * Emits two hex digits per byte, high nibble first; masking with 0xF0 and 0xF avoids the sign
     * extension a negative byte would bring. Example: byte 0xA5 gives "a" then "5", upper-cased to
     * "A5".
     */
    private static String toHexUpper(byte[] data) {
        final StringBuilder hex = new StringBuilder(data.length * 2);
        for (final byte d : data) {
            hex.append(Integer.toHexString((d & 0xF0) >>> 4));
            hex.append(Integer.toHexString(d & 0xF));
        }
        return hex.toString().toUpperCase();
    }

    /**
     * nextInt(9000) gives 0 to 8999; adding 1000 makes a four-digit code from 1000 to 9999, turned
     * into text by the trailing + "".
     */
    public static String randomCode() {
        return new Random().nextInt(9000) + 1000 + "";
    }

    /**
     * Joins entries as key=value pairs separated by &, in the map's iteration order. Values go
     * through append, so a null value becomes "null", and nothing is URL-encoded. Example: a=1 and
     * b=x give "a=1&b=x"; a null or empty map gives "".
     */
    public static String buildQuery(Map<String, Object> query) {
        StringBuilder result = new StringBuilder();
        if (query != null && query.size() > 0) {
            Iterator<String> it = query.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                result.append(key).append("=").append(query.get(key)).append("&");
            }

            // Drops the & left after the last pair; only reached when at least one pair was
            // appended.
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    /**
     * Decodes a file at reduced resolution, then hands the result to compressToLimit for JPEG size
     * reduction.
     */
    private Bitmap decodeSampledBitmap(String filename) {
        Bitmap bitmap = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        options.inJustDecodeBounds = false;
        int widthRatio = 1;
        int heightRatio = 1;
        // Landscape images wider than 480 are sampled by width, portrait images taller than 800 by
        // height; square images keep a ratio of 1. Example: 1920x1080 gives widthRatio
        // (int)(1920/480) = 4, so each side is decoded at a quarter.
        if (options.outWidth > options.outHeight && options.outWidth > 480) {
            widthRatio = (int) (options.outWidth / 480f);
        } else if (options.outWidth < options.outHeight && options.outHeight > 800) {
            heightRatio = (int) (options.outHeight / 800f);
        }

        int calculatedSampleSize = 1;
        // Uses the larger of the two ratios; both start at 1, so the sample size is at least 1.
        if (widthRatio > 0 || heightRatio > 0)
            calculatedSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;
        options.inSampleSize = calculatedSampleSize;
        // The second pass decodes the pixels with the sample size set.
        bitmap = BitmapFactory.decodeFile(filename, options);
        return compressToLimit(bitmap);
    }

    // 大小限制
    private static Bitmap compressToLimit(Bitmap image) {
        // Encodes as JPEG and lowers quality until length / 1024 is at most 100, i.e. below 103424
        // bytes, then decodes those bytes into a new Bitmap.
        Bitmap bitmap = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The first loop pass re-encodes at quality 100 again, since the decrement follows the
        // compress call; later passes step through 90, 80 and so on.
        while (baos.toByteArray().length / 1024 > 100) { // 循环直到压缩的大小小于100kb
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 将压缩后的图片保存到baos中
            options -= 10;// 每次都减少10
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded from the JPEG bytes, so it carries the quality loss; its
        // in-memory size is not bounded by the 100 KB test.
        bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * Two-stage shrink: a JPEG at quality 50 when the full-quality encoding exceeds 1024 KB, then
     * down-sampling to fit 480x800, then compressToLimit.
     */
    private static Bitmap compressForUpload(Bitmap bitmap) {
        Bitmap resultBitmap = null;

        Bitmap image = bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer KB check; above 1024 KB the bytes are replaced once by a fixed quality-50
        // encoding, with no further loop here.
        if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        // Reading the bounds consumes the stream, which is why a fresh ByteArrayInputStream over
        // the same bytes is made before the real decode.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Same rule as decodeSampledBitmap, folded into one factor be. Example: a 1080x2400
        // portrait gives be = (int)(2400/800) = 3.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }

        int calculatedSampleSize = 1;
        if (be > 0) {
            calculatedSampleSize = be;
        }

        newOpts.inSampleSize = calculatedSampleSize;// 设置缩放比例

        isBm = new ByteArrayInputStream(baos.toByteArray());
        resultBitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        return compressToLimit(resultBitmap);// 压缩好比例大小后再进行质量压缩
    }

    /**
     * Each share method fills a fresh OnekeyShare, fixes one target platform, attaches
     * setShareCallback and calls show. Here the title links to openUrl and a music URL is set only
     * when present. Exceptions from any step are swallowed, unlike in the other share methods.
     */
    public static void shareQQ(Context context, ShareMessage entry) {
        try {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // title标题
            oks.setTitle(entry.getTitle());
            // titleUrl是标题的网络链接
            oks.setTitleUrl(entry.getOpenUrl());
            // text是分享文本
            oks.setText(entry.getMsg());
            // imageUrl是图片的网络路径
            oks.setImageUrl(entry.getImageUrl());

            oks.setPlatform(QQ.NAME);

            String muiscPathUrl = entry.getMusicUrl();
            if (muiscPathUrl != null) {
                oks.setMusicUrl(muiscPathUrl);
            }

            setShareCallback(oks, entry);

            oks.show(context);
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * QZone variant: no music URL; the site name comes from the app_name_other string resource and
     * the site link reuses openUrl.
     */
    public static void shareQzone(Context context, ShareMessage entry) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(entry.getTitle());
// titleUrl是标题的网络链接
        oks.setTitleUrl(entry.getOpenUrl());
// text是分享文本
        oks.setText(entry.getMsg());
// imageUrl是图片的网络路径
        oks.setImageUrl(entry.getImageUrl());
// site是分享此内容的网站名称
        oks.setSite(context.getString(R.string.app_name_other));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(entry.getOpenUrl());

        oks.setPlatform(QZone.NAME);
        setShareCallback(oks, entry);

        oks.show(context);
    }

    /**
     * The link goes into setUrl rather than setTitleUrl; a music URL is set only when present.
     */
    public static void shareWechat(Context context, ShareMessage entry) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(entry.getTitle());
        // text是分享文本
        oks.setText(entry.getMsg());
        // imageUrl是图片的网络路径
        oks.setImageUrl(entry.getImageUrl());

        oks.setPlatform(Wechat.NAME);

        oks.setUrl(entry.getOpenUrl());
        String musicUrl = entry.getMusicUrl();
        if (musicUrl != null) {
            oks.setMusicUrl(musicUrl);
        }

        setShareCallback(oks, entry);

        oks.show(context);
    }

    /**
     * No separate text is set, so title and message are joined into the title as "title | msg".
     */
    public static void shareWechatMoments(Context context, ShareMessage entry) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(entry.getTitle() + " | " + entry.getMsg());
        // imageUrl是图片的网络路径
        oks.setImageUrl(entry.getImageUrl());

        oks.setPlatform(WechatMoments.NAME);

        oks.setUrl(entry.getOpenUrl());
        String musicUrl = entry.getMusicUrl();
        if (musicUrl != null) {
            oks.setMusicUrl(musicUrl);
        }

        setShareCallback(oks, entry);

        oks.show(context);
    }

    /**
     * setSilent(true) is set; the text is title, " | ", message and openUrl concatenated with no
     * space before the URL, and the image comes from getImageUrlOrg rather than getImageUrl.
     */
    public static void shareSinaWeibo(Context context, final ShareMessage entry) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(entry.getTitle());
        // text是分享文本
        oks.setText(entry.getTitle() + " | " + entry.getMsg() + entry.getOpenUrl());
        oks.setImageUrl(entry.getImageUrlOrg());
        oks.setPlatform(SinaWeibo.NAME);

        setShareCallback(oks, entry);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Same field layout as shareSinaWeibo, targeting TencentWeibo.NAME.
     */
    public static void shareTencentWeibo(Context context, final ShareMessage entry) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(entry.getTitle());
        // text是分享文本
        oks.setText(entry.getTitle() + " | " + entry.getMsg() + entry.getOpenUrl());
        oks.setImageUrl(entry.getImageUrlOrg());
        oks.setPlatform(TencentWeibo.NAME);

        setShareCallback(oks, entry);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Title and message are swapped relative to the other share methods: text gets the title,
     * title gets the message; the link goes into setUrl and the image comes from getImageUrlOrg.
     */
    public static void shareFacebook(Context context, final ShareMessage entry) {
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(true);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // text是分享文本
        oks.setText(entry.getTitle());
        // title标题
        oks.setTitle(entry.getMsg());
        oks.setImageUrl(entry.getImageUrlOrg());
        oks.setUrl(entry.getOpenUrl());
        oks.setPlatform(Facebook.NAME);

        setShareCallback(oks, entry);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * One listener serves every share method. Each outcome builds a Message with what 2, arg1
     * coding the outcome (1 complete, 2 error, 3 cancel), arg2 the platform action and obj the
     * toast text, and hands it to UIHandler with a callback that toasts obj and returns false.
     */
    private static void setShareCallback(OnekeyShare oks, final ShareMessage shareMessage) {
        // 设置分享事件回调
        // 统一给个回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                AppLogger.logInfo("*****分享失败回调****" + t.getMessage());
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = "分享失败";
                // The toast is shown only from inside this callback, never directly in the
                // listener method.
                UIHandler.sendMessage(msg, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.obj != null) {
                            showToast(msg.obj.toString());
                        }
                        return false;
                    }
                });

                // 失败的时候移除授权
                platform.removeAccount();
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = "分享成功";
                UIHandler.sendMessage(msg, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.obj != null) {
                            showToast(msg.obj.toString());
                        }
                        return false;
                    }
                });

                // Only a completed share reaches the server report; errors and cancels just toast.
                reportShare();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                AppLogger.logInfo("*****取消分享回调****");
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = "分享已取消";
                UIHandler.sendMessage(msg, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.obj != null) {
                            showToast(msg.obj.toString());
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Skipped when AppPrefs holds no user. On success the server's des text, when non-empty, is
     * toasted after the local success toast.
     */
    private static void reportShare() {
        final User user = AppPrefs.getUser();
        if (user != null)
            ApiService.getApi().shareUser(user.id)
                    .enqueue(new ApiCallback<Result>() {
                        @Override
                        public void onResult(Result result) {
                        }

                        @Override
                        public void onSuccess(Result entry) {
                            if (entry != null && !TextUtils.isEmpty(entry.des)) {
                                showToast(entry.des);
                            }
                        }
                    });
    }

    /**
     * Sends the stored user's id as uid to payD1 and, on success, posts an EmptyModelThree event
     * through EventBusHelper; without a stored user nothing is sent.
     */
    private static void refreshUserPoints() {
        User user = AppPrefs.getUser();
        if (user != null) {
            HashMap<String, Object> query = new HashMap<String, Object>();
            query.put("uid", user.id);
            ApiService.getApi().payD1(query)
                    .enqueue(new ApiCallback<Result>() {
                        @Override
                        public void onSuccess(Result entry) {
                            EventBusHelper.post(new EmptyModelThree());
                        }

                        @Override
                        public void onResult(Result result) {

                        }
                    });
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which maps to false.
     */
    private static boolean isPackageInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    public static void openBrowser(Context context, String url, boolean alwayBrowser) {
        try {
            // An empty url or null context returns quietly before any intent is built.
            if (TextUtils.isEmpty(url) || context == null) return;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // True unless the lower-cased Build.BRAND is a substring of the literal; an exact
            // match gives indexOf 0, so that brand never gets the explicit browser class.
            boolean okForBroserChoose = "oppo".indexOf(Build.BRAND.toLowerCase()) == -1;
            // With alwayBrowser the intent is pinned to the stock browser activity, but only when
            // that package is installed; otherwise the system chooses the handler.
            if (alwayBrowser && okForBroserChoose) {
                if (isPackageInstalled(context, "com.android.browser")) {
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                }
            }
            context.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logInfo("*******打开浏览器异常******" + e.getMessage());
            // When starting fails, for example with ActivityNotFoundException for the pinned
            // class, a plain ACTION_VIEW intent is retried only if alwayBrowser; the retry sits
            // outside the try, so its exceptions reach the caller.
            if (alwayBrowser) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        }
    }

    /**
     * The share callbacks and reportShare toast through this method.
     */
    public static void showToast(String msg) {
        ToastHelper.showToast(msg);
    }

    public static void showToastResId(int msgResId) {
        ToastHelper.showToastRes(msgResId);
    }

    // 去掉首尾各两个字符后解码
    private static String decodeConfigUrl(final String url) {
        // Strips two characters from each end before the double Base64 decode; the text needs at
        // least 4 characters or substring throws. Null passes through as null.
        return url == null ? null : decodeConfig(url.substring(2, url.length() - 2));
    }

    /**
     * The system property magic.server (a base URL, e.g. that of the stub server) points the app
     * at another server, each address in its own folder there. Without it the app's own address.
     */
    private static String configUrl(String folder, final String url) {
        // The property is read on every call, but the cached getters keep their first result, so
        // it must be set before the first URL is requested. Example: server "S" with folder "web/"
        // gives "S/web/", and so does "S/".
        String server = System.getProperty("magic.server");
        if (server == null || server.isEmpty()) return decodeConfigUrl(url);
        return (server.endsWith("/") ? server : server + "/") + folder;
    }

    /**
     * The builders below append a fixed prefix and an id to a base. Example: topicId "42" gives
     * getRootUrl() + "t_v1_42".
     */
    public static String getTopicUrl(String topicId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl()).append("t_v1_").append(topicId);
        return sb.toString();
    }

    public static String getGroupUrl(String groupId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl()).append("g_v1_").append(groupId);
        return sb.toString();
    }

    /**
     * The wap base comes from configUrl with folder "wap/" and is cached by getWapUrl.
     */
    public static String getPayTypeUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getWapUrl()).append("paytype");
        return sb.toString();
    }

    /**
     * Gives the wap base + "unifiedorder/" + outTradeNo; getCashUrl and getOrderUrl follow the
     * same shape with "cash/" and "order/".
     */
    public static String getUnifiedOrderUrl(String outTradeNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.getWapUrl()).append("unifiedorder").append("/").append(outTradeNo);
        return sb.toString();
    }

    public static String getCashUrl(String outTradeNo) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.getWapUrl()).append("cash").append("/").append(outTradeNo);
        return sb.toString();
    }

    public static String getOrderUrl(String id) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.getWapUrl()).append("order").append("/").append(id);
        return sb.toString();
    }

    /**
     * Gives the wap base + "order/user/" + uid.
     */
    public static String getUserOrderUrl(String uid) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.getWapUrl()).append("order").append("/").append("user").append("/").append(uid);
        return sb.toString();
    }

    /**
     * Appends path to the base cached by getOrderBaseUrl, which uses folder "sms/" when
     * magic.server is set.
     */
    public static String getPathUrl(String path) {
        return AppUtils.getOrderBaseUrl() + path;
    }

    /**
     * Not cached: the base is resolved through configUrl on each call, then "img/" and path are
     * appended.
     */
    public static String getImageUrl(String path) {
        StringBuilder sb = new StringBuilder();
        // The encoded argument is in the stored form decodeConfigUrl expects, two extra characters
        // at each end around double Base64 text.
        sb.append(AppUtils.configUrl("up/", "QLYUhSMGNITTZMeTl4Ym5SdmEyVnVMbWgxWVc1dGRYTnBZeTVqYjIwdg==U5")).append("img").append("/").append(path);
        return sb.toString();
    }

    /**
     * Same base as getImageUrl, with "av/" in place of "img/".
     */
    public static String getAvatarUrl(String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.configUrl("up/", "QLYUhSMGNITTZMeTl4Ym5SdmEyVnVMbWgxWVc1dGRYTnBZeTVqYjIwdg==U5")).append("av").append("/").append(path);
        return sb.toString();
    }

    public static String getShortUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl()).append("s2_").append(url);
        return sb.toString();
    }


    /**
     * The pay base with "android/app" appended.
     */
    public static String getAppDownloadUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getPayBaseUrl()).append("android/app");
        return sb.toString();
    }

    /**
     * Example: path "p" and nroID 3 give the base + "p?nrop&v=3"; path is appended as is, without
     * encoding.
     */
    public static String getPageUrl(String path, int nroID) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrl()).append(path).append("?nrop&").append("v=").append(nroID);
        return sb.toString();
    }

    public static String getDetailUrl(String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl()).append("d_").append(path);
        return sb.toString();
    }

    public static String getIdUrl(int path) {
        StringBuilder sb = new StringBuilder();
        // The int follows the report-folder base directly, with no separator added.
        sb.append(getAvatarHostUrl()).append(path);
        return sb.toString();
    }

    public static String getAgreementUrl(long path) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl()).append("ag_").append(path);
        return sb.toString();
    }

    public static String getRankTopicUrl(String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl()).append("r_t_").append(path);
        return sb.toString();
    }

    public static String getFileAccessUrl(String path) {
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrl()).append("f_a_").append(path);
        return sb.toString();
    }

    /**
     * Example: link "a" gives the sns base + "sns/a.html?os=1".
     */
    public static String getSharePageUrl(String link) {
        StringBuilder sb = new StringBuilder();
        sb.append(getHttpsSnsUrl(link)).append("?os=1");
        return sb.toString();
    }

    public static String getHttpsSnsUrl(String link) {
        StringBuilder sb = new StringBuilder();
        String server = System.getProperty("magic.server");
        // Without magic.server, every "http:" in the base becomes "https:", since String.replace
        // changes all occurrences; with the property set, the base is used unchanged.
        sb.append(server == null || server.isEmpty() ? getBaseUrl().replace("http:", "https:") : getBaseUrl())
                .append("sns").append("/").append(link).append(".html");
        return sb.toString();
    }

    public static String getSceneUrl(long sceneId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl()).append("scene_").append(sceneId);
        return sb.toString();
    }

    public static String getTypeUrl(long typeId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootUrl()).append("type_").append(typeId);
        return sb.toString();
    }

    /**
     * Lazy getters: each fills its static field on the first call and returns the cached value
     * afterwards, so a later change to magic.server has no effect on them.
     */
    public static String getMoreUrl() {
        if (moreUrl == null)
            moreUrl = AppUtils.configUrl("cy/", "BAYUhSMGNITTZMeTl6Ym5NdWFIVmhibTExYzJsakxtTnZiUzg9W7");
        return moreUrl;
    }

    public static String getWebRootUrl() {
        if (webRootUrl == null)
            webRootUrl = AppUtils.configUrl("site/", "SLYUhSMGNEb3ZMM2QzZHk1b2RXRnViWFZ6YVdNdVkyOXRMdz091M");
        return webRootUrl;
    }

    /**
     * Alias of getBaseUrl; topic, group, detail and the other page URLs go through it.
     */
    public static String getRootUrl() {
        return getBaseUrl();
    }

    public static String getHelpUrl() {
        if (helpUrl == null)
            helpUrl = AppUtils.configUrl("help/", "ALYUhSMGNITTZMeTl2TW5oNmJub3hjVGN1Y1c1emMyd3VZMjl0THc9PQ==Q0");
        return helpUrl;
    }

    public static String getAboutUrl() {
        if (aboutUrl == null)
            aboutUrl = AppUtils.configUrl("media/", "AYYUhSMGNEb3ZMMkYyTG1oMVlXNXRkWE5wWXk1amIyMHY=2X");
        return aboutUrl;
    }

    public static String getBaseUrl() {
        if (baseUrl == null)
            baseUrl = AppUtils.configUrl("web/", "YUYUhSMGNEb3ZMMjVsZEM1b2RXRnViWFZ6YVdNdVkyOXRMdz09A2");
        return baseUrl;
    }

    public static String getLoginUrl() {
        if (loginUrl == null)
            loginUrl = AppUtils.configUrl("api/", "BAYUhSMGNITTZMeTloY0drdWFIVmhibTExYzJsakxtTnZiUzg9W7");
        return loginUrl;
    }

    /**
     * Per-address caches for the lazy getters; each is null until its getter first runs.
     */
    private static String loginUrl;
    private static String helpUrl;
    private static String aboutUrl;
    private static String privacyUrl;
    private static String avatarHostUrl;
    private static String wapUrl;
    private static String webRootUrl;
    private static String moreUrl;
    private static String orderBaseUrl;
    private static String payBaseUrl;

    public static String getPrivacyUrl() {
        if (privacyUrl == null)
            privacyUrl = AppUtils.configUrl("privacy/", "AFYUhSMGNEb3ZMMkZ3YVM1b2VUSXpNeTUwZGk4PQ==DD");
        return privacyUrl;
    }

    private static String getAvatarHostUrl() {
        if (avatarHostUrl == null)
            avatarHostUrl = AppUtils.configUrl("report/", "UpYUhSMGNEb3ZMMjFoYVc1MFlXbHVMbWgxWVc1dGRYTnBZeTVqYjIwdg==B1");
        return avatarHostUrl;
    }

    private static String getWapUrl() {
        if (wapUrl == null)
            wapUrl = AppUtils.configUrl("wap/", "WLYUhSMGNITTZMeTkzZUhCaGVTNW9kV0Z1YlhWemFXTXVZMjl0THc9PQ==S9");
        return wapUrl;
    }

    private static String getOrderBaseUrl() {
        if (orderBaseUrl == null)
            orderBaseUrl = AppUtils.configUrl("sms/", "SLYUhSMGNITTZMeTl6YlhNdWFIVmhibTExYzJsakxtTnZiUzg9A3");
        return orderBaseUrl;
    }

    private static String getPayBaseUrl() {
        if (payBaseUrl == null)
            payBaseUrl = AppUtils.configUrl("pay/", "AUYUhSMGNEb3ZMM1Z3WkdGMFpTNW9kV0Z1YlhWemFXTXVZMjl0THc9PQ==7F");
        return payBaseUrl;
    }

    /**
     * Analytics event through MobclickAgent; any exception is swallowed, so logging never breaks
     * the caller.
     */
    public static void logEvent(Context context, String eventId) {
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Asks OnlineConfigAgent to refresh its online parameters; the getters below read whatever
     * values it holds at call time.
     */
    public static void updateOnlineConfig(Context context) {
        OnlineConfigAgent.getInstance().updateOnlineConfig(context);
    }

    /**
     * All switch getters funnel through here and call equals on the returned text, so each needs a
     * non-null value for its key.
     */
    private static String getConfigParam(Context context, String key) {
        return OnlineConfigAgent.getInstance().getConfigParams(context, key);
    }

    /**
     * 贴吧地址
     */
    public static String getTeibaUrl(Context context) {
        return getConfigParam(context, "teibaurl");
    }


    /**
     * 是否关闭更多信息
     */
    public static boolean isTrendingMoreOff(Context context) {
        // True only for "0": any other value leaves the more-info section on.
        return getConfigParam(context, "trending_more_switch_new").equals("0") ? true : false;
    }

    /**
     * 必须更新的最小版本号
     */
    public static String getMustUpdateMinCode(Context context) {
        // Returned as raw text; callers must compare it with the installed version themselves.
        return getConfigParam(context, "must_update_min_code");
    }


    /**
     * 搜索联想词开关
     */
    public static boolean isSearchKwEnabled(Context context) {
        // True only when the value is exactly "1"; most switches below follow the same rule.
        return getConfigParam(context, "search_kw_switch_new").equals("1") ? true : false;
    }

    /**
     * 搜索是否支持其他平台下载开关
     */
    public static boolean isSearchOtherPlatDownload(Context context) {
        return getConfigParam(context, "search_other_plat_downlaod_switch").equals("1") ? true : false;
    }

    /**
     * 是否支持超级登录V8
     */
    public static boolean isSuperLoginV8(Context context) {
        return getConfigParam(context, "key_super_login_v8").equals("1") ? true : false;
    }

    /**
     * 测试
     */
    public static String getTestCode() {
        // Returns the same fixed text on every call.
        return "123456";
    }


    public static int getColor(Context ctx, int resId) {
        return ContextCompat.getColor(ctx, resId);
    }


    public static boolean isNewCert(Context context) {
        return getConfigParam(context, "key_new_cer").equals("1") ? true : false;
    }

    public static boolean isAppUpdateEnabled(Context context) {
        return getConfigParam(context, "key_hy_appupdate").equals("1") ? true : false;
    }

    public static boolean isRdMenuHidden(Context context) {
        // Hidden only for "0"; any other value keeps the item shown, and isRdSetHidden and
        // isLocalPushDisabled follow the same rule.
        return getConfigParam(context, "app_rd_menu").equals("0") ? true : false;
    }

    public static boolean isRdSetHidden(Context context) {
        return getConfigParam(context, "app_rd_set").equals("0") ? true : false;
    }

    public static boolean isDanmakuCommunityDisabled(Context context) {
        // Inverted rule: disabled unless the value is exactly "1", so an empty value turns the
        // feature off; isSplashAdDisabled works the same way.
        return !getConfigParam(context, "danmaku_community_switch").equals("1") ? true : false;
    }

    public static boolean isSplashAdDisabled(Context context) {
        return !getConfigParam(context, "splash_adv_switch").equals("1") ? true : false;
    }

    public static boolean isShareHttps(Context context) {
        return getConfigParam(context, "share_https_c").equals("1") ? true : false;
    }

    public static boolean isLocalPushDisabled(Context context) {
        return getConfigParam(context, "key_local_push").equals("0") ? true : false;
    }

    public static boolean isRewardShareEnabled(Context context) {
        return getConfigParam(context, "key_reward_sh_new").equals("1") ? true : false;
    }

    public static boolean isBindPhone(Context context) {
        return getConfigParam(context, "bind_phone").equals("1") ? true : false;
    }

    public static void startFragment(BaseFragment baseFragment, Context context) {
        // addToActivity does the actual attach; the helpers below only prepare arguments.
        baseFragment.addToActivity(context);
    }

    public static void startFragmentWithBundle(BaseFragment baseFragment, Context context, Bundle bundle) {
        // A null bundle leaves any arguments already set on the fragment untouched.
        if (bundle != null)
            baseFragment.setArguments(bundle);

        startFragment(baseFragment, context);
    }

    public static void startFragmentWithType(BaseFragment baseFragment, Context context, int type) {
        Bundle bundle = new Bundle();
        // The int is stored under the key "type".
        bundle.putInt("type", type);
        startFragmentWithBundle(baseFragment, context, bundle);
    }

    public static void startFragmentWithId(BaseFragment baselayoutFragment, Context context, String id) {
        Bundle bundle = null;
        // A null id creates no bundle, so existing arguments stay; otherwise the id goes under
        // "_id".
        if (id != null) {
            bundle = new Bundle();
            bundle.putString("_id", id);
        }

        startFragmentWithBundle(baselayoutFragment, context, bundle);
    }

    public static void startFragmentWithFlag(BaseFragment baselayoutFragment, Context context, boolean flag) {
        Bundle bundle = new Bundle();
        // The flag is stored under "key_is_boolean".
        bundle.putBoolean("key_is_boolean", flag);
        startFragmentWithBundle(baselayoutFragment, context, bundle);
    }

    public static void startFragmentWithObject(BaseFragment baselayoutFragment, Context context, Serializable entry) {
        Bundle bundle = null;
        // A null entry creates no bundle; otherwise it goes under "obj_param".
        if (entry != null) {
            bundle = new Bundle();
            bundle.putSerializable("obj_param", entry);
        }

        startFragmentWithBundle(baselayoutFragment, context, bundle);
    }

    // ---- shared helpers, also reached through the hy_comm_libs util names that extend this class ----

    /** null-safe equality: two nulls are equal. */
    public static boolean equalsSafe(Object a, Object b) {
        // A non-null a decides through its own equals; a null a matches only a null b.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equalsSafe(a, b);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 3 dp at density 1.5
        // is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // Current width in pixels, which follows the orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Hides the soft keyboard shown for the window that holds view (null view: nothing to do). */
    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token selects which window's input is hidden.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) return;
        // Focus is requested first because the keyboard attaches to the focused view;
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Focuses view and opens the keyboard once the view is laid out (right after a screen opens). */
    public static void showSoftInputDelayed(final Context context, final View view) {
        if (context == null || view == null) return;
        view.requestFocus();
        // Runs 200 ms later on the view's handler and uses SHOW_FORCED, unlike showSoftInput.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    /** OkHttp's TLS set-up differs before API 16 (Jelly Bean). */
    public static boolean isNotJellyBean() {
        // True on API 16 and above, false on earlier releases.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static String getDeviceModel() {
        // Manufacturer, space, model, " Android ", then the release string.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** versionCode when code is true (parsed as a number by callers), else versionName. */
    public static String getAppVersion(Context context, boolean code) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return code ? String.valueOf(info.versionCode) : info.versionName;
        } catch (Exception e) {
            // Any failure yields "0" for the code, so numeric parsing by callers still works, and
            // "" for the name.
            return code ? "0" : "";
        }
    }

    /** The channel written in the manifest meta-data UMENG_CHANNEL ("" when none). */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                // toString also covers channel values that the manifest stores as numbers.
                if (channel != null) return channel.toString();
            }
        } catch (Exception e) {
            // ignored
        }
        return "";
    }

    public static String getChannelWithVersion(Context context) {
        // Example: channel "c" and versionName "v" give "c_v".
        return getUmengChannel(context) + "_" + getAppVersion(context, false);
    }

    /** Changes once an hour: appended to image URLs so a cached copy lives at most an hour. */
    public static String getHourKey() {
        // Ten digits, year through hour, in the default time zone, so the key rolls over at local
        // hour boundaries.
        return new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date());
    }

    /** Changes once a day, like getHourKey. */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Today as pattern (default "yyyy-MM-dd HH:mm"). */
    public static String getCurrentDate(String pattern) {
        // A null pattern falls back to the default; output uses the device locale and time zone.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm" : pattern, Locale.getDefault()).format(new Date());
    }

    /** A file name part unique to this moment: millis plus a random number. */
    public static String createUniqueId() {
        // Milliseconds followed directly by 0 to 9999 without padding, so the length varies and
        // two calls within one millisecond can repeat.
        return System.currentTimeMillis() + "" + new Random().nextInt(10000);
    }

    public static String generateUniqueId() {
        return createUniqueId();
    }

    public static String getImageBaseUrl() {
        // Resolved on every call, like getImageUrl, with no cache.
        return AppUtils.configUrl("up/", "QLYUhSMGNITTZMeTl4Ym5SdmEyVnVMbWgxWVc1dGRYTnBZeTVqYjIwdg==U5");
    }

    public static String getVideoBaseUrl() {
        return getImageBaseUrl();
    }

    /** Milliseconds as "mm:ss" (hours folded into the minutes). */
    public static String formatDuration(int millis) {
        // Integer division drops the sub-second part: 125999 ms gives 125 s, shown as "02:05".
        return formatCommentTime(millis / 1000);
    }

    public static String formatTime(int millis) {
        return formatDuration(millis);
    }

    /** Seconds as "mm:ss". */
    public static String formatCommentTime(int seconds) {
        // Negative input shows "00:00"; minutes are not capped, so 3725 s gives "62:05".
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Hours as "N天M小时" (days and hours), the hours left on an item. */
    public static String formatDurationCn(int hours) {
        // Example: 50 gives two days and two hours, "2天2小时"; 48 gives "2天"; 5 gives "5小时".
        int days = hours / 24, rest = hours % 24;
        if (days == 0) return rest + "小时";
        return rest == 0 ? days + "天" : days + "天" + rest + "小时";
    }

    /** An expire date sent by the server (UTC) as local "yyyy-MM-dd HH:mm"; else the text itself. */
    public static String formatExpireTime(String expire) {
        if (TextUtils.isEmpty(expire)) return "";
        String text = formatUtcTime(expire, "yyyy-MM-dd HH:mm");
        // Unparsable text is returned unchanged instead of "".
        return TextUtils.isEmpty(text) ? expire : text;
    }

    /** Amount in fen (hundredths) as yuan with two decimals: 150 gives "1.50". */
    public static String formatPercent(float fen) {
        // Divides by 100 and rounds to two decimals with a dot separator whatever the device
        // locale.
        return String.format(Locale.US, "%.2f", fen / 100f);
    }

    public static String formatPercent(double fen) {
        return formatPercent((float) fen);
    }

    public static String formatPercent(String fen) {
        try {
            // Null or non-numeric text gives "0.00": parseFloat throws for both, and the catch
            // returns the fallback.
            return formatPercent(Float.parseFloat(fen));
        } catch (Exception e) {
            return "0.00";
        }
    }

    /** Counts shown short: 12345 gives "1.2万". */
    public static String formatCount(long count) {
        // Below 10000 the exact number; from there one decimal of 万, rounded, so 99999 gives
        // "10.0万".
        if (count < 10000) return String.valueOf(count);
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    public static String formatCountString(String count) {
        if (TextUtils.isEmpty(count)) return "0";
        try {
            // Surrounding whitespace is trimmed; text that is not a whole number is returned as
            // received.
            return formatCount(Long.parseLong(count.trim()));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /** An ISO-8601 UTC time ("2017-03-01T08:00:00.000Z") as local time in pattern (default "yyyy-MM-dd HH:mm"). */
    public static String formatUtcTime(String utc, String pattern) {
        // Parsed in UTC and formatted in the device's default time zone and locale; "" when
        // parseUtc fails.
        Date date = parseUtc(utc);
        if (date == null) return "";
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm" : pattern, Locale.getDefault()).format(date);
    }

    private static Date parseUtc(String utc) {
        if (TextUtils.isEmpty(utc)) return null;
        // Patterns are tried in order, most specific first, each read as UTC, and the first that
        // parses wins. 'Z' is a quoted literal, so the first two need a trailing Z rather than an
        // offset; a bare date without a time matches none and gives null.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};
        for (String p : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // parse throws when the text does not fit, and the catch moves on to the next
                // pattern.
                return format.parse(utc);
            } catch (Exception e) {
                // next pattern
            }
        }
        return null;
    }

    /** Millis as an ISO-8601 GMT time, the form the server takes. */
    public static String formatIso8601Gmt(long millis) {
        // Produces the first form parseUtc accepts: milliseconds and a literal Z, in GMT.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    public static String formatTimestamp(long millis, String pattern) {
        // The default pattern here is "yyyy-MM-dd", in the device time zone.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd" : pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A timestamp sent as text (millis, or seconds when 10 digits) in pattern; else the text itself. */
    public static String formatTimestampString(String timestamp, String pattern) {
        try {
            long t = Long.parseLong(timestamp.trim());
            // Ten or fewer characters are taken as seconds and scaled by 1000, while a 13-digit
            // value is taken as millis. Null or non-numeric text is caught and returned as is, so
            // null stays null.
            if (timestamp.trim().length() <= 10) t *= 1000;
            return formatTimestamp(t, pattern == null ? "yy-MM-dd HH:mm" : pattern);
        } catch (Exception e) {
            return timestamp;
        }
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", else the date, for a UTC time or a timestamp. */
    public static String formatRelativeTime(String time) {
        // Tries the UTC forms first, then a numeric timestamp with the same ten-character seconds
        // rule as formatTimestampString.
        Date date = parseUtc(time);
        if (date == null) {
            try {
                long t = Long.parseLong(time.trim());
                date = new Date(time.trim().length() <= 10 ? t * 1000 : t);
            } catch (Exception e) {
                // Null input ends here as "" because trim throws; other unreadable text comes back
                // unchanged.
                return time == null ? "" : time;
            }
        }
        // diff is in seconds. Example: 7200 gives "2小时前" and 59 gives "刚刚"; a future time has a
        // negative diff and also gives "刚刚". From 30 days on, the local date is shown.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        if (diff < 86400 * 30) return diff / 86400 + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** 18 characters: 17 digits and a last digit or X (the mainland identity card number). */
    public static boolean isIdCardNumber(String idCard) {
        // Checks only the shape; the last character is not verified against the other digits.
        return idCard != null && idCard.matches("^\\d{17}[0-9Xx]$");
    }

    /** The date of a UTC time, as the server keeps it (pattern default "yyyy-MM-dd"). */
    public static String formatUtcDate(String utc, String pattern) {
        Date date = parseUtc(utc);
        if (date == null) return "";
        SimpleDateFormat format = new SimpleDateFormat(pattern == null ? "yyyy-MM-dd" : pattern, Locale.US);
        // Formatting in UTC keeps the server's calendar date, which local formatting could shift
        // by a day near midnight.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Whole years from a birthday (UTC time or "yyyy-MM-dd") to today; 0 when it can't be read. */
    public static int getAge(String birthday) {
        // A UTC time is first reduced to its date; if that fails, text that parses as "yyyy-MM-dd"
        // is used directly, else the result is 0.
        String day = formatUtcDate(birthday, null);
        if (TextUtils.isEmpty(day)) {
            try {
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
                day = birthday;
            } catch (Exception e) {
                return 0;
            }
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Year, month and day are read from the first ten characters, so the date must be
        // zero-padded yyyy-MM-dd.
        String[] parts = day.substring(0, 10).split("-");
        int year = Integer.parseInt(parts[0]), month = Integer.parseInt(parts[1]), dayOfMonth = Integer.parseInt(parts[2]);
        int age = now.get(java.util.Calendar.YEAR) - year;
        int nowMonth = now.get(java.util.Calendar.MONTH) + 1;
        // One year is taken off until this year's birthday has passed. Example: birthday month 6
        // day 15 and today month 6 day 14 give the year difference minus 1. A future birthday is
        // clamped to 0.
        if (nowMonth < month || (nowMonth == month && now.get(java.util.Calendar.DAY_OF_MONTH) < dayOfMonth)) age--;
        return Math.max(age, 0);
    }

    /** Whether one of the app's processes is in the foreground (a screen of the app is shown). */
    public static boolean isAppInForeground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list is treated as background.
        if (am == null || am.getRunningAppProcesses() == null) return false;
        for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only the process named exactly like the package counts; processes with a ":suffix"
            // name never match.
            if (info.processName.equals(context.getPackageName())
                    && info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
