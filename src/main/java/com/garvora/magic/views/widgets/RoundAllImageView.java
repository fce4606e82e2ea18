/*
 * Rounds the corners by clipping the canvas to a rounded rectangle the size of the view before
 * ImageView draws its image.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose four corners are rounded.
 */
public class RoundAllImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundAllImageView(Context context) {
        super(context);
        init();
    }

    public RoundAllImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundAllImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A 6 dp corner radius in pixels.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the path follows the current size.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The save count lets restoreToCount drop exactly this clip, so drawing done after onDraw,
        // such as the foreground, is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
