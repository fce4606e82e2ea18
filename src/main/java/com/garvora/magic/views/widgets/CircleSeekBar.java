/*
 * Draws a circular seek bar: a background ring, a progress arc that runs clockwise from the top,
 * and a filled pointer circle at the arc's end. The constructor reads sixteen styled attributes,
 * makes the padding uniform, and builds the paints that the setters later change in place.
 * onMeasure makes the view square and turns curProcess/maxProcess into sweepAngle and pointer
 * coordinates. Touch handling goes the other way: the finger's angle becomes sweepAngle and then
 * curProcess, and an OnSeekBarChangeListener is notified. The ring can be drawn once into an
 * offscreen bitmap, which is rebuilt when the size changes or wheelCanvas is set to null, and all
 * settings go through a Bundle on save and restore.
 */
package com.garvora.magic.views.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvora.magic.R;

public class CircleSeekBar extends View {
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState. Each key must be the
     * same in both methods.
     */
    private static final String KEY_STATE = "state";
    private static final String KEY_MAX_PROCESS = "max_process";
    private static final String KEY_CUR_PROCESS = "cur_process";

    private static final String KEY_REACHED_COLOR = "reached_color";
    private static final String KEY_REACHED_WIDTH = "reached_width";
    private static final String KEY_REACHED_CORNER_ROUND = "reached_corner_round";

    private static final String KEY_UNREACHED_COLOR = "unreached_color";
    private static final String KEY_UNREACHED_WIDTH = "unreached_width";

    private static final String KEY_POINTER_COLOR = "pointer_color";
    private static final String KEY_POINTER_RADIUS = "pointer_radius";
    private static final String KEY_POINTER_SHADOW = "pointer_shadow";
    private static final String KEY_POINTER_SHADOW_RADIUS = "pointer_shadow_radius";

    private static final String KEY_WHEEL_SHADOW = "wheel_shadow";
    private static final String KEY_WHEEL_SHADOW_RADIUS = "wheel_shadow_radius";
    private static final String KEY_WHEEL_HAS_CACHE = "wheel_has_cache";
    private static final String KEY_WHEEL_CAN_TOUCH = "wheel_can_touch";
    private static final String KEY_WHEEL_SCROLL_ONLY_ONE_CIRCLE = "wheel_scroll_only_one_circle";

    /**
     * 圆的最大值
     */
    private int maxProcess;
    /**
     * 当前值
     */
    private int curProcess;
    /**
     * 当前的角度
     */
    private double sweepAngle;
    /**
     * 小球进度颜色
     */
    private int reachedColor;
    /**
     * 小球进度宽度
     */
    private float reachedWidth;
    /**
     * 小球进度描线的端点是否为圆角
     */
    private boolean reachedCornerRound;
    /**
     * 背景颜色
     */
    private int unreachedColor;
    /**
     * 背景宽度
     */
    private float unreachedWidth;
    /**
     * 指针的颜色
     */
    private int pointerColor;
    /**
     * 主体圆半径
     */
    private float wheelRadius;
    /**
     * 指针的半径和坐标
     */
    private float pointerRadius, pointerX, pointerY;
    /**
     * 是否表示主体圆的阴影
     */
    private boolean wheelShadow;
    /**
     * 是否表示小球的阴影
     */
    private boolean pointerShadow;
    /**
     * 主体圆的阴影半径
     */
    private float wheelShadowRadius;
    /**
     * 小球的阴影半径
     */
    private float pointerShadowRadius;
    /**
     * 主体圆的缓存
     */
    private boolean wheelHasCache;
    /**
     * 主体圆的缓存画布
     */
    private Canvas wheelCanvas;
    /**
     * Bitmap that backs wheelCanvas. createCache allocates it, and setWheelShadow(0) recycles it.
     */
    private Bitmap wheelCache;
    /**
     * 主体圆是否可拖动
     */
    private boolean wheelCanTouch;
    /**
     * 主体圆是否只能滚动一圈
     */
    private boolean wheelScrollOnlyOneCircle;
    /**
     * 阴影偏移
     */
    private float shadowOffset;
    /**
     * 主体圆的拖动的监听
     */
    private OnSeekBarChangeListener onSeekBarChangeListener;
    /**
     * Is true between startTracking and stopTracking. onTouchEvent uses it so that every
     * onStartTracking is matched by one onStopTracking.
     */
    private boolean touchDown;
    /**
     * 画笔
     */
    private Paint unreachedPaint, reachedPaint, reachedFillPaint, pointerPaint;

    /**
     * Converts the radian result of Math.acos in onTouchEvent to degrees.
     */
    private final static double DEGREES_PER_RADIAN = 180 / Math.PI;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaints, because the paints copy the colours, widths
        // and shadow settings loaded here.
        initAttributes(attrs, defStyleAttr);
        initPadding();
        initPaints();
    }

    private void initPaints() {
        // The same offset is used for both shadows, here and in the shadow setters.
        shadowOffset = getDimensionCompat(R.dimen.def_shadow_offset);

        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedColor);
        unreachedPaint.setStyle(Paint.Style.STROKE);
        unreachedPaint.setStrokeWidth(unreachedWidth);
        if (wheelShadow) {
            // The shadow goes on the ring paint, so it is also baked into the cached bitmap when
            // caching is on.
            unreachedPaint.setShadowLayer(wheelShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
        }

        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedColor);
        reachedPaint.setStyle(Paint.Style.STROKE);
        reachedPaint.setStrokeWidth(reachedWidth);
        if (reachedCornerRound) {
            reachedPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStyle(Paint.Style.FILL);
        if (pointerShadow) {
            pointerPaint.setShadowLayer(pointerShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
        }

        // Copied after reachedPaint is fully set up, so the fill paint takes its colour, width and
        // cap. setReachedColor and setReachedWidth keep the two paints in step.
        reachedFillPaint = new Paint(reachedPaint);
        reachedFillPaint.setStyle(Paint.Style.FILL);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Indices 0 to 15 are positions in the R.styleable.CircleSeekBar array, so they must match
        // the order of the declared attributes.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleSeekBar, defStyleAttr, 0);

        maxProcess = array.getInt(0, 100);
        curProcess = array.getInt(1, 0);
        // Only the upper bound is enforced here. For example, max 100 and cur 150 becomes 100.
        if (curProcess > maxProcess) {
            curProcess = maxProcess;
        }

        //获取小球进度颜色
        reachedColor = array.getColor(2, getColorCompat(R.color.def_reached_color));
        //获取背景颜色
        unreachedColor = array.getColor(5, getColorCompat(R.color.def_wheel_color));
        //获取背景宽度
        unreachedWidth = array.getDimension(6, getDimensionCompat(R.dimen.def_wheel_width));
        //获取小球进度描边的端点是否为圆角
        reachedCornerRound = array.getBoolean(4, true);
        //获取小球进度宽度
        reachedWidth = array.getDimension(3, unreachedWidth);


        pointerColor = array.getColor(7, getColorCompat(R.color.def_pointer_color));
        // Defaults to half the arc width. For example, a 20px arc gives a 10px pointer.
        pointerRadius = array.getDimension(8, reachedWidth / 2f);

        wheelShadow = array.getBoolean(10, false);
        if (wheelShadow) {
            // Read only when the shadow is on, otherwise it stays 0. The same holds for
            // pointerShadowRadius below.
            wheelShadowRadius = array.getDimension(12, getDimensionCompat(R.dimen.def_shadow_radius));
        }

        pointerShadow = array.getBoolean(9, false);
        if (pointerShadow) {
            pointerShadowRadius = array.getDimension(11, getDimensionCompat(R.dimen.def_shadow_radius));
        }

        // By default the ring is cached exactly when it has a shadow, so the costly shadow is
        // drawn once.
        wheelHasCache = array.getBoolean(13, wheelShadow);
        wheelCanTouch = array.getBoolean(14, true);
        wheelScrollOnlyOneCircle = array.getBoolean(15, false);

        // Paint shadow layers on shapes need software rendering, so the view switches to a
        // software layer if either shadow is on.
        if (pointerShadow | wheelShadow) {
            enableSoftwareLayer();
        }

        array.recycle();
    }

    private void initPadding() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        int start = 0;
        int end = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            start = getPaddingStart();
            end = getPaddingEnd();
        }
        // The largest padding on any side, including start and end, is applied to all four sides,
        // which keeps the ring centred. For example, left 8 and top 16 gives 16 everywhere.
        int padding = Math.max(left, Math.max(top, Math.max(right, Math.max(bottom, Math.max(start, end)))));
        setPadding(padding, padding, padding, padding);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private int getColorCompat(int id) {
        // Context.getColor only exists from API 23. Older devices use the support-library helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(id);
        } else {
            return ContextCompat.getColor(getContext(), id);
        }
    }

    private float getDimensionCompat(int id) {
        return getResources().getDimension(id);
    }

    private void enableSoftwareLayer() {
        // setLayerType exists only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Uses the smaller side on both axes. For example, 300x500 is measured as 300x300, so
        // later code can treat the width as the diameter.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // Recomputes sweepAngle, the pointer coordinates and wheelRadius from the new measured
        // width.
        updateAngle();
        updateRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The borders are pulled in by half the stroke width, so the ring stroke stays inside the
        // padding.
        float mLeftBorder = unreachedWidth / 2 + getPaddingLeft();
        float mTopBorder = unreachedWidth / 2 + getPaddingTop();
        float mRightBorder = canvas.getWidth() - getPaddingRight() - unreachedWidth / 2;
        float mBottomBorder = canvas.getHeight() - getPaddingBottom() - unreachedWidth / 2;

        float xCircleCenter = (mLeftBorder + mRightBorder) / 2;
        float yCircleCenter = (mTopBorder + mBottomBorder) / 2;
        // Uses the width only, which is valid because onMeasure makes the view square. For
        // example, width 300, padding 10 and stroke 20 give 280/2 - 10 = 130.
        float circleRadius = (canvas.getWidth() - getPaddingLeft() - getPaddingRight()) / 2 - unreachedWidth / 2;

        // The cache is built when wheelCanvas is null or the view size no longer matches the
        // bitmap. Otherwise the bitmap is reused as it is.
        if (wheelHasCache) {
            if (wheelCanvas == null || wheelCache.getWidth() != getWidth() || wheelCache.getHeight() != getHeight()) {
                createCache(xCircleCenter, yCircleCenter, circleRadius);
            }
            // The cache covers the whole view, so it is drawn at the origin.
            canvas.drawBitmap(wheelCache, 0, 0, null);
        } else {
            canvas.drawCircle(xCircleCenter, yCircleCenter, circleRadius, unreachedPaint);
        }

        RectF rectF = new RectF(mLeftBorder, mTopBorder, mRightBorder, mBottomBorder);

        // A start of -90 degrees is 12 o'clock, and positive sweeps go clockwise. For example, a
        // sweepAngle of 90 ends the arc at 3 o'clock.
        canvas.drawArc(rectF, -90, (float) sweepAngle, false, reachedPaint);
        // Drawn last, so the pointer sits on top of the arc.
        canvas.drawCircle(pointerX, pointerY, pointerRadius, pointerPaint);
    }


    private void createCache(float circleCenterX, float circleCenterY, float radius) {
        // The bitmap is the size of the view so that its dimensions can be compared with
        // getWidth/getHeight in onDraw to detect a resize.
        wheelCache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        wheelCanvas = new Canvas(wheelCache);
        wheelCanvas.drawCircle(circleCenterX, circleCenterY, radius, unreachedPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handle = false;
        if (wheelCanTouch) {
            // This first pass only raises the start/stop tracking callbacks. The angle and
            // progress are updated further down.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isTouchInWheel(event.getX(), event.getY())) {
                        startTracking();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that began outside the wheel starts tracking on its first move.
                    if (!touchDown) {
                        startTracking();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (touchDown) {
                        stopTracking();
                        setPressed(false);
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchDown) {
                        stopTracking();
                        setPressed(false);
                    } else {
                        // An UP with no tracking in progress, such as a tap that DOWN did not
                        // start, still gets a start followed by a stop.
                        startTracking();
                        stopTracking();
                    }

                    invalidate();
                    break;
            }
        }


        float eventX, eventY;
        float cosValue;
        double degrees;
        boolean dealTouch = false;
        eventX = event.getX();
        eventY = event.getY();

        // MOVE is accepted anywhere, so a drag keeps working outside the ring. Other actions count
        // only inside the wheel.
        if (wheelCanTouch &&
                (event.getAction() == MotionEvent.ACTION_MOVE || isTouchInWheel(eventX, eventY))) {
            // Cosine of the touch vector against the downward y axis: the top gives -1, the bottom
            // gives 1, and either side gives 0.
            cosValue = computeCosine(eventX, eventY);
            // 角度从顶部开始按顺时针计算
            if (eventX < getWidth() / 2) {
                degrees = Math.acos(cosValue) * DEGREES_PER_RADIAN + 180;
            } else {
                degrees = 180 - Math.acos(cosValue) * DEGREES_PER_RADIAN;
            }

            if (wheelScrollOnlyOneCircle) {
                // Stops the angle from wrapping across the top. Going from 300 to a touch at 30
                // pins it to 360, and going from 40 to 320 pins it to 0. A cos of -1 puts the
                // pointer at the top in both cases.
                if (sweepAngle > 270d && degrees < 90d) {
                    sweepAngle = 360d;
                    cosValue = -1f;
                } else if (sweepAngle < 90d && degrees > 270d) {
                    sweepAngle = 0d;
                    cosValue = -1f;
                } else {
                    sweepAngle = degrees;
                }
            } else {
                sweepAngle = degrees;
            }

            curProcess = getSelectedValue();
            updatePointer(cosValue);

            // 非 ACTION_DOWN 时通知进度变化
            if (onSeekBarChangeListener != null && (event.getAction() & 3) > 0) {
                onSeekBarChangeListener.onProgressChanged(this, curProcess);
            }

            invalidate();

            dealTouch = true;
        } else {
            // Touches outside the wheel, or any touch when touching is disabled, fall back to
            // View's default handling.
            dealTouch = super.onTouchEvent(event);
        }
        handle = dealTouch;

        return handle;
    }

    private boolean isTouchInWheel(float eventX, float eventY) {
        // Hit radius is half the content width plus half the widest drawn part. For example, width
        // 300, padding 10 each side and circleWidth 20 give (280 + 20) / 2 = 150. Squared
        // distances are compared to avoid a square root.
        double controlRadius = (getWidth() - getPaddingLeft() - getPaddingRight() + getCircleWidth()) / 2f;
        double centerX = getWidth() / 2;
        double centerY = getHeight() / 2;
        double sqrt = Math.pow(centerX - eventX, 2) + Math.pow(centerY - eventY, 2);
        return sqrt < controlRadius * controlRadius;
    }

    /**
     * The largest of ring width, arc width and pointer radius, used to widen the hit area.
     */
    private float getCircleWidth() {
        float width = unreachedWidth;
        width = Math.max(width, reachedWidth);
        width = Math.max(width, pointerRadius);
        return width;
    }

    private void updateRadius() {
        // Radius of the ring's centre line, matching circleRadius in onDraw. For example, 300
        // wide, padding 10 and stroke 20 give 130.
        wheelRadius = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - unreachedWidth) / 2f;
    }

    private void updatePointer(double cosValue) {
        pointerX = calcPointerX(sweepAngle, cosValue);
        pointerY = calcPointerY(cosValue);
    }

    private void updateAngle() {
        // For example, cur 25 and max 100 give 90 degrees. A max of 0 gives 0 instead of dividing
        // by zero.
        sweepAngle = maxProcess == 0 ? 0 : (double) curProcess / maxProcess * 360.0;
        // Negated because screen y grows downward and the angle starts at the top. 0 degrees gives
        // -1, which puts the pointer above the centre.
        double cos = -Math.cos(Math.toRadians(sweepAngle));
        updatePointer(cos);
    }

    private float calcPointerX(double degrees, double cosValue) {
        float x;
        // The sine's size comes from sqrt(1 - cos^2), and its sign comes from the half: below 180
        // the pointer is right of centre, otherwise left.
        if (degrees < 180) {
            x = (float) ((getMeasuredWidth() / 2) + wheelRadius * Math.sqrt(1f - cosValue * cosValue));
        } else {
            x = (float) (getMeasuredWidth() / 2 - wheelRadius * Math.sqrt(1f - cosValue * cosValue));
        }
        return x;
    }

    private float calcPointerY(double cosValue) {
        // The measured width stands in for the height as the centre, since the view is square.
        return getMeasuredWidth() / 2 + wheelRadius * (float) cosValue;
    }

    private float computeCosine(float eventX, float eventY) {
        float x, y;
        x = eventX - getWidth() / 2;
        y = eventY - getHeight() / 2;
        return y / (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();

        // The superclass state is nested under KEY_STATE so that restore can pass it back
        // unchanged.
        bundle.putParcelable(KEY_STATE, super.onSaveInstanceState());

        bundle.putInt(KEY_MAX_PROCESS, maxProcess);
        bundle.putInt(KEY_CUR_PROCESS, curProcess);

        bundle.putInt(KEY_REACHED_COLOR, reachedColor);
        bundle.putFloat(KEY_REACHED_WIDTH, reachedWidth);
        bundle.putBoolean(KEY_REACHED_CORNER_ROUND, reachedCornerRound);

        bundle.putInt(KEY_UNREACHED_COLOR, unreachedColor);
        bundle.putFloat(KEY_UNREACHED_WIDTH, unreachedWidth);

        bundle.putInt(KEY_POINTER_COLOR, pointerColor);
        bundle.putFloat(KEY_POINTER_RADIUS, pointerRadius);
        bundle.putBoolean(KEY_POINTER_SHADOW, pointerShadow);
        bundle.putFloat(KEY_POINTER_SHADOW_RADIUS, pointerShadowRadius);

        bundle.putBoolean(KEY_WHEEL_SHADOW, wheelShadow);
        bundle.putFloat(KEY_WHEEL_SHADOW_RADIUS, wheelShadowRadius);
        bundle.putBoolean(KEY_WHEEL_HAS_CACHE, wheelHasCache);
        bundle.putBoolean(KEY_WHEEL_CAN_TOUCH, wheelCanTouch);
        bundle.putBoolean(KEY_WHEEL_SCROLL_ONLY_ONE_CIRCLE, wheelScrollOnlyOneCircle);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Only a Bundle made by onSaveInstanceState is unpacked. Any other state goes straight
            // to the superclass.
            super.onRestoreInstanceState(bundle.getParcelable(KEY_STATE));

            maxProcess = bundle.getInt(KEY_MAX_PROCESS);
            curProcess = bundle.getInt(KEY_CUR_PROCESS);

            reachedColor = bundle.getInt(KEY_REACHED_COLOR);
            reachedWidth = bundle.getFloat(KEY_REACHED_WIDTH);
            reachedCornerRound = bundle.getBoolean(KEY_REACHED_CORNER_ROUND);

            unreachedColor = bundle.getInt(KEY_UNREACHED_COLOR);
            unreachedWidth = bundle.getFloat(KEY_UNREACHED_WIDTH);

            pointerColor = bundle.getInt(KEY_POINTER_COLOR);
            pointerRadius = bundle.getFloat(KEY_POINTER_RADIUS);
            pointerShadow = bundle.getBoolean(KEY_POINTER_SHADOW);
            pointerShadowRadius = bundle.getFloat(KEY_POINTER_SHADOW_RADIUS);

            wheelShadow = bundle.getBoolean(KEY_WHEEL_SHADOW);
            wheelShadowRadius = bundle.getFloat(KEY_WHEEL_SHADOW_RADIUS);
            wheelHasCache = bundle.getBoolean(KEY_WHEEL_HAS_CACHE);
            wheelCanTouch = bundle.getBoolean(KEY_WHEEL_CAN_TOUCH);
            wheelScrollOnlyOneCircle = bundle.getBoolean(KEY_WHEEL_SCROLL_ONLY_ONE_CIRCLE);

            // Paints are not saved, so they are rebuilt from the restored colours, widths and
            // shadows.
            initPaints();
        } else {
            super.onRestoreInstanceState(state);
        }
        // The listener hears the restored progress in either branch.
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(this, curProcess);
        }
    }

    private int getSelectedValue() {
        // Turns the angle back into a progress value, rounded to the nearest step. For example, 90
        // degrees with max 100 gives 25, and 359 gives round(99.72) = 100.
        return Math.round(maxProcess * ((float) sweepAngle / 360f));
    }


    public int getCurProcess() {
        return curProcess;
    }

    public void setCurProcess( int curProcess) {
        // Capped at maxProcess. The listener is told before the angle and pointer are recomputed.
        this.curProcess = curProcess>maxProcess?maxProcess:curProcess;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(this, this.curProcess);
        }
        updateAngle();
        invalidate();
    }

    public int getMaxProcess() {
        return maxProcess;
    }

    public void setMaxProcess(int maxProcess) {
        this.maxProcess = maxProcess;
        // Lowering the maximum pulls the current value down with it, so curProcess never exceeds
        // it.
        if (curProcess > maxProcess) {
            curProcess = maxProcess;
        }
        updateAngle();
        invalidate();
    }

    public int getReachedColor() {
        return reachedColor;
    }

    public void setReachedColor( int reachedColor) {
        this.reachedColor = reachedColor;
        reachedPaint.setColor(reachedColor);
        reachedFillPaint.setColor(reachedColor);
        invalidate();
    }

    public int getUnreachedColor() {
        return unreachedColor;
    }

    public void setUnreachedColor( int unreachedColor) {
        this.unreachedColor = unreachedColor;
        unreachedPaint.setColor(unreachedColor);
        // Setting the canvas to null makes the next onDraw rebuild the ring cache in the new
        // colour.
        wheelCanvas = null;
        invalidate();
    }

    public float getReachedWidth() {
        return reachedWidth;
    }

    public void setReachedWidth( float reachedWidth) {
        this.reachedWidth = reachedWidth;
        // The arc is not in the ring cache, so no rebuild is needed.
        reachedPaint.setStrokeWidth(reachedWidth);
        reachedFillPaint.setStrokeWidth(reachedWidth);
        invalidate();
    }

    public boolean isReachedCornerRound() {
        return reachedCornerRound;
    }

    public void setHasReachedCornerRound( boolean reachedCornerRound) {
        this.reachedCornerRound = reachedCornerRound;
        // BUTT gives the arc flat ends again.
        reachedPaint.setStrokeCap(reachedCornerRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public float getUnreachedWidth() {
        return unreachedWidth;
    }

    public void setUnreachedWidth( float unreachedWidth) {
        this.unreachedWidth = unreachedWidth;
        unreachedPaint.setStrokeWidth(unreachedWidth);
        // A new stroke width moves the ring's centre line, so the radius, pointer position and
        // cache are all refreshed.
        updateRadius();
        updateAngle();
        wheelCanvas = null;
        invalidate();
    }

    public int getPointerColor() {
        return pointerColor;
    }

    public void setPointerColor( int pointerColor) {
        this.pointerColor = pointerColor;
        pointerPaint.setColor(pointerColor);
        invalidate();
    }

    public float getPointerRadius() {
        return pointerRadius;
    }

    public void setPointerRadius( float pointerRadius) {
        this.pointerRadius = pointerRadius;
        // onDraw reads pointerRadius for the pointer's drawn size.
        pointerPaint.setStrokeWidth(pointerRadius);
        invalidate();
    }

    public boolean isWheelShadow() {
        return wheelShadow;
    }

    /**
     * A radius of 0 turns the ring shadow off and frees the cached bitmap. Any other value turns
     * it on, forces a cache rebuild and switches to a software layer. wheelHasCache is left
     * unchanged.
     */
    public void setWheelShadow( float wheelShadowRadius) {
        this.wheelShadowRadius = wheelShadowRadius;

        if (wheelShadowRadius == 0f) {
            wheelShadow = false;
            unreachedPaint.clearShadowLayer();
            wheelCanvas = null;
            if (wheelCache != null) {
                wheelCache.recycle();
                wheelCache = null;
            }
        } else {
            wheelShadow = true;
            wheelCanvas = null;
            unreachedPaint.setShadowLayer(this.wheelShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
            enableSoftwareLayer();
        }
        invalidate();
    }

    public float getWheelShadowRadius() {
        return wheelShadowRadius;
    }

    public boolean isPointerShadow() {
        return pointerShadow;
    }

    public float getPointerShadowRadius() {
        return pointerShadowRadius;
    }

    public void setPointerShadowRadius( float pointerShadowRadius) {
        this.pointerShadowRadius = pointerShadowRadius;
        // Same on/off rule as the wheel shadow. There is no cache to drop for the pointer.
        if (pointerShadowRadius == 0f) {
            pointerShadow = false;
            pointerPaint.clearShadowLayer();
        } else {
            pointerShadow = true;
            pointerPaint.setShadowLayer(pointerShadowRadius, shadowOffset, shadowOffset, Color.DKGRAY);
            enableSoftwareLayer();
        }
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        onSeekBarChangeListener = listener;
    }

    void startTracking() {
        touchDown = true;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStartTracking(this);
        }
    }

    void stopTracking() {
        touchDown = false;
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStopTracking(this);
        }
    }

    /**
     * onStartTracking and onStopTracking come from the touch flow. onProgressChanged also fires
     * from setCurProcess and from state restore.
     */
    public interface OnSeekBarChangeListener {
        /**
         * 开始拖拽
         * @param seekBar
         */
        void onStartTracking(CircleSeekBar seekBar);

        /**
         * 正在拖拽
         * @param seekBar
         * @param progress
         */
        void onProgressChanged(CircleSeekBar seekBar, int progress);

        /**
         * 停止拖动
         * @param seekBar
         */
        void onStopTracking(CircleSeekBar seekBar);
    }
}
