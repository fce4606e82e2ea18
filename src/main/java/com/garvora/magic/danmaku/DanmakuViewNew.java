/*
 * Draws scrolling comment bubbles over the video on a transparent SurfaceView, using a background
 * thread. surfaceCreated starts a DrawThread that loops while running is true. surfaceDestroyed
 * clears that flag and joins the thread, so drawing lasts only as long as the surface does. On
 * each pass the thread clears the canvas, keeps its own play clock in step with PlayerManager, and
 * draws every item visible at that time. addDanmakus and addDanmaku fill the shared item set from
 * other threads under the static LOCK, which the draw loop also holds while it iterates.
 */
package com.garvora.magic.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.manager.PlayerManager;
import com.garvora.magic.models.DanmakuInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 只负责 显示弹幕 的 最简单 的弹幕视图 -- 使用 Surface 实现
 */
public class DanmakuViewNew extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    public DanmakuViewNew(final Context context) {
        super(context);
        init();
    }

    public DanmakuViewNew(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmakuViewNew(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 弹幕 背景 颜色 不代表 视频 背景 颜色!!
    private int[] bgColors = new int[] { R.color.danmu_bg1, R.color.danmu_bg2, R.color.danmu_bg3, R.color.danmu_bg4, };

    /**
     * Static, so every instance of this view shares one lock. It guards the items set so that adds
     * cannot run while the draw thread iterates it.
     */
    private static final Object LOCK = new Object();

    private SurfaceHolder holder;
    private Set<DanmakuItem> items = new HashSet<DanmakuItem>();
    private float rowHeight;
    private float spacing;
    private Paint textPaint;
    private Paint bgPaint;
    /**
     * Volatile because the draw thread polls it on each pass while the surface callbacks set it
     * from another thread.
     */
    private volatile boolean running;
    private DrawThread drawThread;
    private boolean danmakuOn = true;
    private boolean danmakuPaused = false;

    private void init() {
        // Skipped in edit mode, so layout previews get no holder callback, paints or sizes.
        if (!isInEditMode()) {
            // Putting the surface on top with a TRANSLUCENT format lets transparent pixels show
            // the content beneath.
            setZOrderOnTop(true);
            holder = getHolder();
            holder.addCallback(this);
            holder.setFormat(PixelFormat.TRANSLUCENT);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(getResources().getColor(R.color.danmu_text));
            textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_normal));
            bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setColor(getResources().getColor(R.color.danmu_bg3));
            rowHeight = getResources().getDimensionPixelSize(R.dimen.danmu_ku_height);
            spacing = getResources().getDimensionPixelSize(R.dimen.spacing_minimun);
        }
    }

    class DrawThread extends Thread {
        /**
         * Wall-clock length of the previous loop pass, sleep included; drawFrame adds it to
         * playTime while the player is playing.
         */
        private int frameMillis;
        /**
         * Media time in milliseconds as this thread tracks it; zero means it has not yet been
         * synced to the player.
         */
        private int playTime;
        /**
         * Reused for every item so the draw loop does not allocate per bubble.
         */
        private RectF rect = new RectF();
        private Rect textBounds = new Rect();

        @Override
        public void run() {
            while (running) {
                long start = System.currentTimeMillis();
                // lockCanvas may return null, and drawFrame then draws nothing. A drawing error is
                // printed and the loop carries on.
                Canvas canvas = holder.lockCanvas();
                try {
                    drawFrame(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Any exception while posting ends the loop for good. An interrupted sleep
                    // only cuts that wait short.
                    holder.unlockCanvasAndPost(canvas);
                    try {
                        // Paces each pass to about 16 ms. A 5 ms draw sleeps 11 ms, and a 20 ms
                        // draw sleeps 0.
                        Thread.sleep(Math.max(0, 16 - (int) (System.currentTimeMillis() - start)));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    frameMillis = (int) (System.currentTimeMillis() - start);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        private void drawFrame(@Nullable Canvas canvas) {
            if (canvas != null) {
                // Clears to full transparency first, else bubbles from earlier frames stay on
                // screen; this also runs while danmaku are hidden.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (isDanmakuShown()) {
                    int curTime = Integer.parseInt(PlayerManager.getCurrentPosition() + "");

                    // Snaps to the player when unsynced or more than 96 ms off, and otherwise
                    // advances by the last frame time, only while playing. For example, playTime
                    // 1000 with the player at 1050 and frameMillis 16 gives 1016, but the player
                    // at 2000 gives 2000.
                    if (playTime == 0 || Math.abs(curTime - playTime) > 96) {
                        // 初始化状态 or 大幅度跳跃
                        playTime = curTime;
                    } else {
                        // 目前最高 输出率帧率：60fps
                        if (PlayerManager.isPlaying()) {
                            playTime += frameMillis;
                        }
                    }

                    synchronized (LOCK) {
                        for (DanmakuItem item : items) {
                            if (item != null && item.isVisibleAt(playTime)) {
                                // 对 渲染进来的 弹幕 进行 修改显示frame
                                drawItem(canvas, item);
                            }
                        }
                    }
                }
            }
        }

        private void drawItem(Canvas canvas, DanmakuItem item) {
            String text = item.getMessage();
            if (!TextUtils.isEmpty(text)) {
                float left = item.getXPosition(playTime);
                float top = item.getLaneOffset(getHeight());
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                rect.left = left;
                // The pill width is the text width plus spacing on both sides plus one rowHeight.
                // A corner radius of rowHeight rounds its ends.
                rect.right = left + textBounds.width() + spacing + spacing + rowHeight;
                rect.top = top;
                rect.bottom = rowHeight + top;
                // setAlpha must follow setColor, which resets alpha from the color value. Own
                // items get 225; others get 178, about 70% of 255. Both branches set the underline
                // because the paints are shared by every item.
                bgPaint.setColor(item.getLayer());
                if (item.isOwn()) {
                    textPaint.setUnderlineText(true);
                    bgPaint.setAlpha(225);
                } else {
                    textPaint.setUnderlineText(false);
                    bgPaint.setAlpha(178);// 70%
                }

                canvas.drawRoundRect(rect, rowHeight, rowHeight, bgPaint);

                // textBounds.top is negative, so top minus it lines the glyph tops up with the row
                // top, and the second term centres the text in the row. For example, top 100,
                // rowHeight 40, bounds top -20 and height 24 give a baseline of 128.
                canvas.drawText(text, spacing / 2 + rect.left + 20, top - textBounds.top
                        + (rowHeight / 2 - textBounds.height() / 2.0F), textPaint);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        drawThread = new DrawThread();
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The join waits for the current pass to end, so no drawing follows this call. An
        // interrupt is re-flagged on the calling thread.
        running = false;
        if (drawThread != null) {
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            drawThread = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches are not consumed.
        return false;
    }

    public boolean isDanmakuShown() {
        return danmakuOn && !danmakuPaused;
    }

    public void setDanmakuOn(boolean danmakuOn) {
        this.danmakuOn = danmakuOn;
    }

    public void setDanmakuPaused(boolean danmakuPaused) {
        this.danmakuPaused = danmakuPaused;
    }

    /**
     * Items from this list are marked as not own. Each gets a background colour picked at random
     * from bgColors, resolved at add time.
     */
    public void addDanmakus(List<DanmakuInfo> infos) {
        synchronized (LOCK) {
            for (DanmakuInfo info : infos) {
                DanmakuItem item = DanmakuItem.fromInfo(info, false);
                item.setLayer(getResources().getColor(bgColors[new Random().nextInt(4)]));
                items.add(item);
            }
        }
    }

    public void addDanmaku(DanmakuInfo info) {
        synchronized (LOCK) {
            // Overwrites the caller's info id with the current millis. The item is marked own, so
            // it is drawn underlined and more opaque.
            info.id = String.valueOf(System.currentTimeMillis());
            DanmakuItem item = DanmakuItem.fromInfo(info, true);
            item.setLayer(getResources().getColor(bgColors[new Random().nextInt(4)]));
            items.add(item);
        }
    }

    /**
     * Swaps in a new empty set, restores both flags, and runs init again to rebuild the paints and
     * reload the sizes.
     */
    public void reset() {
        items = new HashSet<DanmakuItem>();
        danmakuOn = true;
        danmakuPaused = false;
        init();
    }
}
