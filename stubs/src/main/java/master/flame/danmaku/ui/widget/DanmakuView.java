// Stand-in for DanmakuFlameMaster's DanmakuView: shows the danmaku added to it over its area on its own clock
// (start, pause, resume, seek): scrolling ones cross right to left on free lines, fixed ones sit at the top or bottom.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything here runs in onDraw on the UI thread, paced by postInvalidateOnAnimation;
 * DanmakuFlameMaster does its timing, layout and caching on its own DrawHandler thread.
 */
public class DanmakuView extends View {
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> lines = new HashMap<>();
    private final Set<BaseDanmaku> dropped = new HashSet<>();
    private final Set<BaseDanmaku> released = new HashSet<>();
    private final Map<Integer, Map<Integer, BaseDanmaku>> lastOnLine = new HashMap<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long basePosition;
    private long baseUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Loads the parser's danmaku with these settings; the callback hears prepared() once done. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.config = context != null ? context : DanmakuContext.create();
        IDanmakus initial = parser == null ? null : parser.getDanmakus();
        synchronized (items) {
            if (initial != null) items.addAll(initial.items());
        }
        // Prepared at once on the calling thread here, with prepared() posted to the UI thread;
        // DanmakuFlameMaster prepares asynchronously on its drawing thread.
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused || !started;
    }

    public void start() {
        basePosition = currentTime();
        baseUptime = SystemClock.uptimeMillis();
        started = true;
        paused = false;
        invalidate();
    }

    public void pause() {
        basePosition = currentTime();
        paused = true;
    }

    public void resume() {
        if (!started) {
            start();
            return;
        }
        baseUptime = SystemClock.uptimeMillis();
        paused = false;
        invalidate();
    }

    public void seekTo(Long ms) {
        basePosition = ms == null ? 0 : ms;
        baseUptime = SystemClock.uptimeMillis();
        synchronized (items) {
            lines.clear();
            dropped.clear();
            released.clear();
            lastOnLine.clear();
        }
        invalidate();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null) return;
        synchronized (items) {
            items.add(danmaku);
        }
        invalidate();
    }

    public void removeAllDanmakus(boolean clearOnScreen) {
        synchronized (items) {
            items.clear();
            lines.clear();
            dropped.clear();
            released.clear();
            lastOnLine.clear();
        }
        if (clearOnScreen) invalidate();
    }

    /** Takes away the danmaku now on screen. */
    public void clearDanmakusOnScreen() {
        long now = currentTime();
        synchronized (items) {
            List<BaseDanmaku> gone = new ArrayList<>();
            for (BaseDanmaku d : items) {
                if (d.getTime() <= now && now < d.getTime() + duration(d)) gone.add(d);
            }
            items.removeAll(gone);
        }
        invalidate();
    }

    public void release() {
        started = false;
        prepared = false;
        removeAllDanmakus(true);
    }

    private long currentTime() {
        if (!started || paused) return basePosition;
        return basePosition + SystemClock.uptimeMillis() - baseUptime;
    }

    private long duration(BaseDanmaku d) {
        // Every danmaku lives 3800 ms here, scrolling ones scaled only by the speed factor;
        // DanmakuFlameMaster also stretches the scroll duration to the view's width.
        if (d.type != BaseDanmaku.TYPE_SCROLL_RL) return DURATION;
        float factor = config.getScrollSpeedFactor() > 0 ? config.getScrollSpeedFactor() : 1f;
        return (long) (DURATION * factor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared) return;
        long now = currentTime();
        timer.currMillisecond = now;
        if (callback != null) callback.updateTimer(timer);
        BaseCacheStuffer stuffer = config.getCacheStuffer();
        List<BaseDanmaku> snapshot;
        synchronized (items) {
            snapshot = new ArrayList<>(items);
        }
        int width = getWidth();
        int height = getHeight();
        for (BaseDanmaku d : snapshot) {
            long dur = duration(d);
            if (now < d.getTime() || dropped.contains(d)) continue;
            if (now >= d.getTime() + dur) {
                if (lines.containsKey(d) && released.add(d)) stuffer.releaseResource(d);
                continue;
            }
            if (d.paintWidth < 0) {
                // Measured the first time it shows, on the UI thread with fromWorkerThread false;
                // DanmakuFlameMaster measures and caches danmaku bitmaps on a worker thread.
                stuffer.prepareDrawing(d);
                stuffer.measure(d, paint, false);
            }
            Integer line = lines.get(d);
            if (line == null) {
                line = pickLine(d, now, width, height);
                if (line == null) {
                    dropped.add(d);
                    continue;
                }
                lines.put(d, line);
                if (callback != null) callback.danmakuShown(d);
            }
            float lineHeight = d.paintHeight + config.getDanmakuMargin();
            float x;
            float y;
            if (d.type == BaseDanmaku.TYPE_SCROLL_RL) {
                x = width - (now - d.getTime()) * (width + d.paintWidth) / dur;
                y = line * lineHeight;
            } else {
                x = (width - d.paintWidth) / 2;
                y = d.type == BaseDanmaku.TYPE_FIX_TOP ? line * lineHeight : height - (line + 1) * lineHeight;
            }
            stuffer.drawDanmaku(d, canvas, x, y, paint, config.getStrokeWidth());
        }
        if (started && !paused) postInvalidateOnAnimation();
    }

    /** The first line on which d does not run into the one before it, or null when none is free. */
    private Integer pickLine(BaseDanmaku d, long now, int width, int height) {
        float lineHeight = d.paintHeight + config.getDanmakuMargin();
        int count = lineHeight > 0 ? Math.max(1, (int) (height / lineHeight)) : 1;
        int max = config.getMaximumLines(d.type);
        if (max > 0) count = Math.min(count, max);
        Map<Integer, BaseDanmaku> last = lastOnLine.get(d.type);
        if (last == null) {
            last = new HashMap<>();
            lastOnLine.put(d.type, last);
        }
        for (int i = 0; i < count; i++) {
            BaseDanmaku prev = last.get(i);
            if (prev == null || isClear(prev, now, width)) {
                last.put(i, d);
                return i;
            }
        }
        if (config.isPreventOverlapping(d.type)) return null;
        int i = (int) (Math.abs(d.getTime()) % count);
        last.put(i, d);
        return i;
    }

    private boolean isClear(BaseDanmaku prev, long now, int width) {
        long dur = duration(prev);
        if (now >= prev.getTime() + dur) return true;
        if (prev.type != BaseDanmaku.TYPE_SCROLL_RL) return false;
        float right = width - (now - prev.getTime()) * (width + prev.paintWidth) / dur + prev.paintWidth;
        return right < width;
    }
}
