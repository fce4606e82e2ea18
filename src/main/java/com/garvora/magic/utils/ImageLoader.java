/*
 * Maps the call names of the older screens onto ImageLoadHelper loaders. No method keeps state or
 * changes the url; each only picks which loader the view goes to. Several names share a loader:
 * all three avatar names use loadHeadDefaultX120, the small cover names use loadThumbX230, and
 * grid and daily covers use loadThumbX350.
 */
package com.garvora.magic.utils;

import android.widget.ImageView;

/**
 * Image loading under the names the older screens use; each goes to the matching
 * {@link ImageLoadHelper} loader (covers with the cover placeholder, avatars with the head one).
 */
public class ImageLoader {

    public static void display(String url, ImageView view) {
        ImageLoadHelper.loadCover(url, view);
    }

    /** circle: the view shows the picture round (sized for small round covers). */
    public static void display(String url, ImageView view, boolean circle) {
        if (circle) {
            // This is the round branch. The other branch does the same as display(url, view).
            ImageLoadHelper.loadCircleX230(url, view);
        } else {
            ImageLoadHelper.loadCover(url, view);
        }
    }

    public static void displayAvatar(String url, ImageView view) {
        ImageLoadHelper.loadHeadDefaultX120(url, view);
    }

    public static void loadAvatar(String url, ImageView view) {
        ImageLoadHelper.loadHeadDefaultX120(url, view);
    }

    public static void loadHeadImage(String url, ImageView view) {
        ImageLoadHelper.loadHeadDefaultX120(url, view);
    }

    /**
     * Unlike display and loadImage, which use loadCover, this picks the fixed-size loadThumbX230.
     */
    public static void displayCover(String url, ImageView view) {
        ImageLoadHelper.loadThumbX230(url, view);
    }

    public static void displayGridCover(String url, ImageView view) {
        ImageLoadHelper.loadThumbX350(url, view);
    }

    public static void loadCover(String url, ImageView view) {
        ImageLoadHelper.loadThumbX230(url, view);
    }

    public static void loadCoverImage(String url, ImageView view) {
        ImageLoadHelper.loadThumbX350(url, view);
    }

    /**
     * Not an avatar loader like loadHeadImage: this one sizes the picture by width through
     * loadWidthW350.
     */
    public static void loadHeaderImage(String url, ImageView view) {
        ImageLoadHelper.loadWidthW350(url, view);
    }

    public static void loadImage(String url, ImageView view) {
        ImageLoadHelper.loadCover(url, view);
    }

    public static void loadLargeImage(String url, ImageView view) {
        // The only name here that uses the X410 loader.
        ImageLoadHelper.loadThumbX410(url, view);
    }

    public static void loadSmallImage(String url, ImageView view) {
        ImageLoadHelper.loadThumbX230(url, view);
    }

    public static void loadThumb(String url, ImageView view) {
        // Despite the name, this loads a round picture through loadCircleX120.
        ImageLoadHelper.loadCircleX120(url, view);
    }

    public static void loadMusicCover(String url, ImageView view) {
        ImageLoadHelper.loadThumbX230(url, view);
    }

    public static void loadDailyCover(String url, ImageView view) {
        ImageLoadHelper.loadThumbX350(url, view);
    }
}
