/*
 * Spinning cover image. startRotate loads a picture with Glide and starts turning it. onDraw crops
 * the picture to a centered square that fits the view and draws it rotated about the view's
 * center. While rotating, each frame adds one degree and schedules the next frame 30 ms later, so
 * a full turn takes at least 10.8 seconds. stopRotate freezes the angle, and the next startRotate
 * resumes from it.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.garvora.magic.utils.AppLogger;

public class RotateImageView extends AppCompatImageView {
    /**
     * sourceBitmap is what Glide delivered. cuttedBitmap is its square crop, set to null whenever
     * it must be rebuilt at the next draw.
     */
    Bitmap sourceBitmap;
    Bitmap cuttedBitmap;
    int viewWidth;
    int viewHeight;
    int cropSize;
    int halfCrop;
    /**
     * currentDegree stays within 0 to 359. savedDegree carries the angle from stopRotate to the
     * next startRotate.
     */
    int currentDegree;
    int savedDegree;
    boolean rotating;
    boolean started;

    Context context;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        resetFlags();
    }

    private void resetFlags() {
        rotating = false;
        started = false;
    }

    public void startRotate(String coverImgPath) {
        // While started is set, further calls are ignored, even with a new path. An empty or null
        // path is also ignored.
        if (started || TextUtils.isEmpty(coverImgPath)) {
            return;
        }
        try {
            // The onResourceReady callback stores the delivered bitmap and redraws. Until it
            // arrives, onDraw draws nothing.
            Glide.with(getContext().getApplicationContext()).load(coverImgPath).asBitmap().fitCenter().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(this) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation animation) {
                    sourceBitmap = resource;
                    cuttedBitmap = null;
                    RotateImageView.this.invalidate();
                }
            });
            cuttedBitmap = null;
        } catch (Exception e) {
        }
        rotating = true;
        started = true;
        // Resumes from the angle saved by stopRotate; the first start begins at 0.
        currentDegree = savedDegree;
        AppLogger.logDebug("******3.0.6**startRotate**currentDegree***currentDegree*" + coverImgPath);
    }

    public void stopRotate() {
        this.started = false;
        this.rotating = false;
        // A delayed redraw already posted by the last rotating frame then draws once at this fixed
        // angle and posts no more.
        this.savedDegree = currentDegree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Crop size is the shorter view side. A 300 by 200 view gets a 200 px square and halfCrop
        // 100.
        if (cuttedBitmap == null) {
            viewHeight = getHeight();
            viewWidth = getWidth();
            cropSize = viewHeight > viewWidth ? viewWidth : viewHeight;
            halfCrop = cropSize / 2;
            cuttedBitmap = getCuttedPicture();
        }
        if (cuttedBitmap == null) {
            return;
        }
        if (rotating) {
            // Pre-increment and modulo wrap 359 to 0, one degree per frame.
            currentDegree = (++currentDegree) % 360;// 循环
            canvas.save();
            canvas.rotate(currentDegree, viewWidth / 2, viewHeight / 2);
            canvas.drawBitmap(cuttedBitmap, viewWidth / 2 - halfCrop, viewHeight / 2 - halfCrop, null);
            canvas.restore();
            if (rotating) {
                postInvalidateDelayed(30);
            }
        } else {// 保存旋转暂停的角度
            canvas.save();
            canvas.rotate(currentDegree, viewWidth / 2, viewHeight / 2);
            canvas.drawBitmap(cuttedBitmap, viewWidth / 2 - halfCrop, viewHeight / 2 - halfCrop, null);
            canvas.restore();
        }
    }

    private Bitmap getCuttedPicture() {
        if (sourceBitmap == null)
            return null;

        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // Dividing by the smaller ratio scales the picture until one side matches the view and the
        // other is at least as large. For a 400 by 200 source in a 100 by 100 view, the ratios are
        // 4 and 2, so the picture is scaled to 200 by 100.
        float widthRate = (float) width / viewWidth;
        float heightRate = (float) height / viewHeight;
        float minRate = Math.min(widthRate, heightRate);
        Bitmap bitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (width / minRate), (int) (height / minRate), false);
        // Takes the centered square. In the example, x is 100 minus 50, which is 50, and y is 50
        // minus 50, which is 0, so the 100 px crop starts at (50, 0). Negative offsets are clamped
        // to 0.
        int x = bitmap.getWidth() / 2 - halfCrop;
        int y = bitmap.getHeight() / 2 - halfCrop;
        if (x < 0)
            x = 0;
        if (y < 0)
            y = 0;
        return Bitmap.createBitmap(bitmap, x, y, cropSize, cropSize);
    }
}
