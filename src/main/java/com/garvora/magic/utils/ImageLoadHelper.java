/*
 * Loads remote images into ImageViews with Glide, and saves downloaded images to external storage.
 * Most public methods only choose a placeholder drawable and a query suffix, then hand off to one
 * of a few private loaders, which differ in trimming, GIF handling, animation, disk caching and
 * transformation. Where a loader checks for an empty URL, it shows the placeholder directly and
 * starts no request. Every request is built on the application context, so it is bound to the
 * application's lifecycle rather than a screen's. downloadToStorage fetches an image through
 * Glide, copies it on a background task into a folder on external storage, asks the media scanner
 * to index it, and posts a CountHolder event of 1 or -1.
 */
package com.garvora.magic.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.CountHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description：Glide加载图片
 */
public class ImageLoadHelper {

    /**
     * Each suffix begins with "?" and is concatenated unchanged onto the caller's URL, so it
     * becomes the URL's query string; callers are expected to pass URLs without a query of their
     * own.
     */
    private static final String THUMB_X500_SUFFIX = "?imageMogr2/thumbnail/x500/interlace/1/sharpen/1";

    private static final String THUMB_X280_SUFFIX = "?imageMogr2/thumbnail/x280/interlace/1/sharpen/1";

    private static final String WIDTH_180_SUFFIX = "?imageView2/2/w/180";

    private static final String THUMB_X140_SUFFIX = "?imageMogr2/thumbnail/x140/interlace/1/sharpen/1";

    private static final String THUMB_X410_SUFFIX = "?imageMogr2/thumbnail/x410/interlace/1/sharpen/1";

    private static final String WIDTH_350_SUFFIX = "?imageView2/2/w/350";

    private static final String THUMB_X350_SUFFIX = "?imageMogr2/thumbnail/x350/interlace/1/sharpen/1";

    private static final String QUALITY_70_SUFFIX = "?imageMogr2/interlace/1/sharpen/1/quality/70";

    private static final String THUMB_X230_SUFFIX = "?imageMogr2/thumbnail/x230/interlace/1/sharpen/1";

    private static final String CROP_X300_SUFFIX = "?imageMogr2/gravity/Center/crop/x300";

    private static final String CROP_X220_SUFFIX = "?imageMogr2/gravity/Center/crop/x220";
    private static final String CROP_X130_SUFFIX = "?imageMogr2/gravity/Center/crop/x130";

    private static final String THUMB_X120_SUFFIX = "?imageMogr2/thumbnail/x120/interlace/1/sharpen/1";

    /**
     * Placeholder for most loaders; loadConditional's bitmap path, loadDefaultPlaceholder and
     * loadWithTargetCallback use it whatever the caller asks for.
     */
    private static final int DEFAULT_COVER_RES_ID = R.drawable.img_cover_default;

    public static void loadCover(String cover, ImageView iv) {
        // An empty suffix loads the URL as given, still going through the GIF check.
        loadGlideNonRounded(cover, iv, DEFAULT_COVER_RES_ID, "");
    }

    public static void loadRoundedThumb230(String cover, ImageView iv) {
        // Builds exactly the same request as loadRoundedX230.
        loadRoundedCorners(cover, iv, DEFAULT_COVER_RES_ID, THUMB_X230_SUFFIX);
    }

    public static void loadRoundedX230(String cover, ImageView iv) {
        loadRoundedCorners(cover, iv, DEFAULT_COVER_RES_ID, THUMB_X230_SUFFIX);
    }

    public static void loadRoundedX350(String cover, ImageView iv) {
        loadRoundedCorners(cover, iv, DEFAULT_COVER_RES_ID, THUMB_X350_SUFFIX);
    }

    public static void loadCropX300(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, DEFAULT_COVER_RES_ID, CROP_X300_SUFFIX);
    }

    public static void loadHeightH260(String url, ImageView iv) {
        // The suffix is written inline here rather than held in a constant.
        loadGlideNonRounded(url, iv, DEFAULT_COVER_RES_ID, "?imageView2/2/h/260");
    }

    public static void loadWidthW350(String url, ImageView iv) {
        // Goes through loadDefaultPlaceholder, so iv must not be null, the URL is not trimmed and
        // Glide's default disk caching applies.
        loadDefaultPlaceholder(url, iv, WIDTH_350_SUFFIX);
    }

    public static void loadThumbX230(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, DEFAULT_COVER_RES_ID, THUMB_X230_SUFFIX);
    }

    public static void loadThumbX280(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, DEFAULT_COVER_RES_ID, THUMB_X280_SUFFIX);
    }

    public static void loadThumbX350(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, DEFAULT_COVER_RES_ID, THUMB_X350_SUFFIX);
    }

    public static void loadThumbX410(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, DEFAULT_COVER_RES_ID, THUMB_X410_SUFFIX);
    }

    public static void loadCircleX230(String url, ImageView iv) {
        // Goes through loadCircleAware, which leaves out the crossfade only when iv is a
        // CircleImageView.
        loadCircleAware(url, iv, DEFAULT_COVER_RES_ID, THUMB_X230_SUFFIX);
    }

    public static void loadCircleH100(String url, ImageView iv) {
        loadCircleAware(url, iv, DEFAULT_COVER_RES_ID, "?imageView2/2/h/100");
    }

    public static void loadHeightQNH100(String url, ImageView iv) {
        loadDefaultPlaceholder(url, iv, "?imageView2/2/h/100");
    }

    public static void loadHeightQNH300(String url, ImageView iv) {
        loadDefaultPlaceholder(url, iv, "?imageView2/2/h/300");
    }

    public static void loadCircleX500(String url, ImageView iv) {
        // Uses a second cover drawable as placeholder instead of the default one.
        loadCircleAware(url, iv, R.drawable.img_cover_default_2, THUMB_X500_SUFFIX);
    }

    public static void loadCircleX120Plain(String url, ImageView iv) {
        loadCircleAware(url, iv, DEFAULT_COVER_RES_ID, THUMB_X120_SUFFIX);
    }

    public static void loadBlurred(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, R.drawable.img_cover_default_2, "?imageMogr2/blur/50x50");
    }

    public static void loadLauncherIcon(String url, ImageView iv) {
        // No suffix; the launcher icon stands in while loading and for an empty URL.
        loadCircleAware(url, iv, R.mipmap.ic_launcher, "");
    }

    public static void loadSingerCover(String url, ImageView iv) {
        // loadNoSuffix never writes to the disk cache, so this image is fetched again whenever it
        // is not in memory.
        loadNoSuffix(url, iv, R.drawable.ic_head_default);
    }

    public static void loadHeadDefaultX120(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, R.drawable.ic_head_default, THUMB_X120_SUFFIX);
    }

    public static void loadCoverDefault(String url, ImageView iv) {
        loadNoSuffix(url, iv, R.drawable.img_cover_default);
    }

    public static void loadThumbW350(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, DEFAULT_COVER_RES_ID, WIDTH_350_SUFFIX);
    }

    public static void loadCircleX120(String url, ImageView iv) {
        loadCircleAware(url, iv, R.drawable.img_cover_default, THUMB_X120_SUFFIX);
    }

    public static void loadPlaylistCover(String url, ImageView iv) {
        loadDefaultPlaceholder(url, iv, THUMB_X350_SUFFIX);
    }

    public static void loadThumbW180(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, DEFAULT_COVER_RES_ID, WIDTH_180_SUFFIX);
    }

    public static void loadWidthW180(String url, ImageView iv) {
        // Passing false makes loadConditional fall straight through to loadCircleAware with the
        // default placeholder.
        loadConditional(url, iv, WIDTH_180_SUFFIX, false);
    }

    public static void loadThumbW400(String cover, ImageView iv) {
        loadGlideNonRounded(cover, iv, DEFAULT_COVER_RES_ID, "?imageView2/2/w/400");
    }

    public static void loadWithFlag(String url, ImageView iv, boolean isFromNetwork) {
        // isFromNetwork becomes loadConditional's isStorage flag: true takes the bitmap path with
        // fitCenter, false takes loadCircleAware.
        loadConditional(url, iv, "?imageView2/2/h/340", isFromNetwork);
    }

    public static void loadWithTarget(String url, ImageView iv, com.bumptech.glide.request.target.BitmapImageViewTarget target) {
        // The caller's target receives the decoded bitmap and decides how to show it; iv is only
        // used for the context and for the empty-URL case.
        loadWithTargetCallback(url, iv, THUMB_X120_SUFFIX, target);
    }

    public static void loadX350Flagged(String cover, ImageView iv) {
        loadConditional(cover, iv, THUMB_X350_SUFFIX, false);
    }

    public static void loadWithResource(String cover, ImageView iv, int placeHolder) {
        // The only public loader with a placeholder chosen by the caller.
        loadGlideNonRounded(cover, iv, placeHolder, "");
    }

    public static void loadDividerImage(String cover, ImageView iv) {
        loadCircleAware(cover, iv, R.drawable.divider_img1, "");
    }

    public static void loadQualityDefault(String cover, ImageView iv) {
        // Builds the same request as loadQuality70.
        loadGlideNonRounded(cover, iv, DEFAULT_COVER_RES_ID, QUALITY_70_SUFFIX);
    }

    public static void loadQuality70(String cover, ImageView iv) {
        loadGlideNonRounded(cover, iv, DEFAULT_COVER_RES_ID, QUALITY_70_SUFFIX);
    }

    public static void loadWidthW350Flagged(String cover, ImageView iv) {
        loadConditional(cover, iv, WIDTH_350_SUFFIX, false);
    }

    public static void loadShopHead(String avatar, ImageView iv) {
        // The query comes from AppUtils.getHourKey(), so the URL string, and with it Glide's cache
        // key, changes whenever that key changes, forcing a fresh fetch.
        loadGlideNonRounded(avatar, iv, R.drawable.shop_head_loading, "?" + AppUtils.getHourKey());
    }

    public static void loadShopBanner(String url, ImageView iv) {
        // The key and the size part are joined with "&" into one query, for example
        // "?K&imageView2/2/h/310" when the key is K.
        loadGlideNonRounded(url, iv, R.drawable.shop_top_banner, "?" + AppUtils.getHourKey() + "&imageView2/2/h/310");
    }

    public static void loadTokenH250(String url, ImageView iv) {
        loadGlideNonRounded(url, iv, R.drawable.img_cover_default, "?" + AppUtils.getHourKey() + "&imageView2/2/h/250");
    }

    public static void loadSplashQuality70(String url, ImageView iv) {
        // Same query text as QUALITY_70_SUFFIX, written out inline.
        loadCircleAware(url, iv, R.drawable.ad_splash, "?imageMogr2/interlace/1/sharpen/1/quality/70");
    }

    /**
     * 加载图片, gif 不缓存, CircleImageView 单独处理
     */
    private static void loadCircleAware(String url, ImageView target, int placeholder, String suffix) {
        // A null view returns quietly, so callers may pass views that were not found.
        if (target == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so neither starts a request.
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(placeholder);
        } else {
            // The test runs on the raw URL before trimming or the suffix: "a.gif" goes down the
            // GIF path, but "a.gif " (trailing space) takes the static path.
            if (url.endsWith(".gif")) {
                // asGif forces GIF decoding, and DiskCacheStrategy.NONE keeps both the source and
                // the decoded result out of the disk cache.
                com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                        .load(trimUrl(url + suffix))
                        .asGif()
                        .dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(target);
            } else {
                // 判断是否为CircleImageView
                if (target instanceof CircleImageView) {
                    // A CircleImageView gets dontAnimate, so the bitmap is set directly without a
                    // transition drawable.
                    com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                            .load(trimUrl(url + suffix))
                            .dontAnimate()
                            .placeholder(placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(target);
                } else {
                    // Ordinary views get a crossfade from the placeholder to the loaded image.
                    com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                            .load(trimUrl(url + suffix))
                            .crossFade()
                            .placeholder(placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(target);
                }
            }
        }
    }

    /**
     * Like the other loaders' empty-URL handling, but with no suffix, no GIF branch, and no disk
     * caching for any image.
     */
    private static void loadNoSuffix(String url, ImageView target, int placeholder) {
        if (target == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(placeholder);
        } else {
            com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                    .load(trimUrl(url))
                    .dontAnimate()
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(target);
        }
    }

    /**
     * 去除 url 首尾空格
     */
    private static String trimUrl(String url) {
        // Removes only leading and trailing whitespace of the whole string; null passes through.
        // Because callers trim url + suffix, " h/a.jpg" + "?x" becomes "h/a.jpg?x", while "h/a.jpg
        // " + "?x" keeps its inner space as "h/a.jpg ?x".
        return url != null ? url.trim() : url;
    }

    /**
     * Same flow as loadCircleAware, but every static image uses dontAnimate whatever the view
     * type.
     */
    private static void loadGlideNonRounded(String url, ImageView target, int placeholder, String suffix) {
        if (target == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(placeholder);
        } else {
            if (url.endsWith(".gif")) {
                com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                        .load(trimUrl(url + suffix))
                        .asGif()
                        .dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(target);
            } else {
                com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                        .load(trimUrl(url + suffix))
                        .dontAnimate()
                        .placeholder(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(target);
            }
        }
    }

    private static void loadConditional(String url, ImageView target, String suffix, boolean isStorage) {
        // With isStorage false this is loadCircleAware with the default placeholder; with true,
        // the target must not be null and the URL is not trimmed.
        if (!isStorage) {
            loadCircleAware(url, target, DEFAULT_COVER_RES_ID, suffix);
        } else {
            if (TextUtils.isEmpty(url)) {
                target.setImageResource(DEFAULT_COVER_RES_ID);
            } else {
                com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                        .load(url + suffix)
                        .asBitmap()
                        .fitCenter()
                        .placeholder(DEFAULT_COVER_RES_ID)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(target) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation anim) {
                                // Overriding without calling super puts the bitmap straight on the
                                // view and ignores the animation Glide supplies.
                                target.setImageBitmap(bitmap);
                            }
                        });
            }
        }
    }

    /**
     * target must not be null. asBitmap turns a GIF URL into a still image, and no disk cache
     * strategy is set, so Glide's default applies.
     */
    private static void loadDefaultPlaceholder(String url, ImageView target, String suffix) {
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(DEFAULT_COVER_RES_ID);
        } else {
            com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                    .load(url + suffix)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(DEFAULT_COVER_RES_ID)
                    .into(target);
        }
    }

    private static void loadWithTargetCallback(String url, ImageView target, String suffix,
            com.bumptech.glide.request.target.BitmapImageViewTarget callback) {
        // An empty URL sets the placeholder on target, not on the callback's own view.
        if (TextUtils.isEmpty(url)) {
            target.setImageResource(DEFAULT_COVER_RES_ID);
        } else {
            com.bumptech.glide.Glide.with(target.getContext().getApplicationContext())
                    .load(url + suffix)
                    .asBitmap()
                    .fitCenter()
                    .placeholder(DEFAULT_COVER_RES_ID)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(callback);
        }
    }

    /**
     * @param url 图片下载路径
     */
    public static void downloadToStorage(Context context, final String url) {
        // Kept in a final local so the anonymous classes can use it after this method returns,
        // without holding the caller's context.
        final Context applicationContext = context.getApplicationContext();
        final String dirName = "garvora";
        // downloadOnly fetches the original bytes into Glide's disk cache and hands the cached
        // File to onResourceReady; the copy is then moved off the main thread.
        com.bumptech.glide.Glide.with(applicationContext).load(url).downloadOnly(
                new com.bumptech.glide.request.target.SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File file, com.bumptech.glide.request.animation.GlideAnimation anim) {
                        // doInBackground runs saveFile on a worker thread; onPostExecute then runs
                        // notifyScan on the main thread with the result.
                        new AsyncTask<File, Integer, File>() {

                            @Override
                            protected File doInBackground(File... params) {
                                return saveFile(params);
                            }

                            @Override
                            protected void onPostExecute(File file) {
                                notifyScan(file);
                            }

                            protected File saveFile(final File... params) {
                                // The file name is everything after the last "/": "h/p/a.jpg"
                                // gives "a.jpg", "h/p/a.jpg?v=1" gives "a.jpg?v=1", and a URL with
                                // no "/" is used whole.
                                int position = url.lastIndexOf("/");
                                String filename = url.substring(position + 1);
                                // Files go to a "garvora" folder at the root of external storage,
                                // which is created on first use.
                                String path = Environment.getExternalStorageDirectory() + "/" + dirName;
                                File saveFile = new File(path);
                                if (!saveFile.exists()) {
                                    saveFile.mkdirs();
                                }
                                // Two URLs ending in the same name map to the same destination
                                // file.
                                File destFile = new File(saveFile, filename);
                                try {
                                    // params[0] is the file in Glide's cache, handed over through
                                    // execute(file).
                                    FileUtils.copyFile(params[0], destFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A null result reaches notifyScan, where Uri.fromFile throws
                                    // on null and the catch posts the -1 event.
                                    return null;
                                }
                                return destFile;
                            }

                            protected void notifyScan(final File file) {
                                try {
                                    // Asks the media scanner to index the copied file so gallery
                                    // apps can list it.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(file);
                                    intent.setData(uri);
                                    applicationContext.sendBroadcast(intent);
                                    // success
                                    EventBusHelper.post(new CountHolder(1));
                                } catch (Exception e) {
                                    //failed
                                    EventBusHelper.post(new CountHolder(-1));
                                    // Any failure in building or sending the broadcast, including
                                    // a null file, ends up as CountHolder(-1).
                                    e.printStackTrace();
                                }
                            }
                        }.execute(file);
                    }
                });
    }

    /**
     * Center-crops the image, then rounds all four corners with a 16 px radius and no margin.
     * thumbnail(0.2f) first shows a copy at 20% of full size until the full image arrives. There
     * is no GIF branch here.
     */
    private static void loadRoundedCorners(String cover, ImageView iv, int placeHolder, String suffix) {
        if (iv == null) {
            return;
        }
        if (TextUtils.isEmpty(cover)) {
            iv.setImageResource(placeHolder);
        } else {
            com.bumptech.glide.Glide.with(iv.getContext().getApplicationContext())
                    .load(trimUrl(cover + suffix))
                    .dontAnimate()
                    .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(iv.getContext().getApplicationContext()),
                            new RoundedCornersTransformation(iv.getContext().getApplicationContext(), 16,
                                    0, RoundedCornersTransformation.CornerType.ALL))
                    .thumbnail(0.2f)
                    .placeholder(placeHolder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        }
    }
}
