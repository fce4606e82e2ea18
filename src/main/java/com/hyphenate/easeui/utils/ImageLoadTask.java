/*
 * Decodes a local image in the background and shows it in a photo view. onPreExecute sets the
 * progress bar and view visibility on the UI thread, doInBackground scales the file to the given
 * width and height, and onPostExecute shows the result. A decoded bitmap is stored in ImageCache
 * under the image path, while a failed decode shows the bundled default image and is not cached.
 * loadBitmap and showBitmap are protected hooks that the lifecycle methods delegate to.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.cache.ImageCache;
import com.hyphenate.easeui.widget.photoview.EasePhotoView;
import com.hyphenate.util.ImageUtils;

/** 创建异步加载显示图片Task */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private Context context;
    private String imageUrl;
    private EasePhotoView photoView;
    private ProgressBar progressBar;
    private int width;
    private int height;

    public ImageLoadTask(Context context, String picture, EasePhotoView photo_view, ProgressBar loading, int width,
                         int height) {
        this.context = context;
        this.imageUrl = picture;
        this.photoView = photo_view;
        this.progressBar = loading;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The spinner shows only when the file has a non-zero rotation degree. Otherwise the view
        // stays visible while decoding.
        if (ImageUtils.readPictureDegree(imageUrl) != 0) {
            progressBar.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadBitmap(params);
    }

    protected Bitmap loadBitmap(Void... params) {
        return ImageUtils.decodeScaleImage(imageUrl, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        // Visibility is restored whether or not decoding succeeded, so the spinner is hidden after
        // every run that reaches this point.
        progressBar.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);

        if (bitmap != null) {
            ImageCache.getInstance().put(imageUrl, bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image);
        }
        photoView.setImageBitmap(bitmap);
    }

}
