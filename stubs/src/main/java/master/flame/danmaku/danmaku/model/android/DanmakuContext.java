// Stand-in for DanmakuFlameMaster's DanmakuContext: the look and rules of a danmaku view (style, speed, lines, overlap).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public static final int DANMAKU_STYLE_STROKEN = 2;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    int style;
    float strokeWidth;
    boolean duplicateMergingEnabled;
    float scrollSpeedFactor = 1f;
    BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    Map<Integer, Integer> maxLines = new HashMap<>();
    Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    int margin;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Style 2 (stroke) takes the stroke width as its first value. */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.style = style;
        // Only the stroke style keeps a value here; the values of the shadow and projection styles
        // are dropped, though DanmakuFlameMaster draws them.
        this.strokeWidth = style == DANMAKU_STYLE_STROKEN && values != null && values.length > 0 ? values[0] : 0;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        // Stored only: nothing here reads it, so duplicate danmaku are never merged, unlike
        // DanmakuFlameMaster.
        this.duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = stuffer;
        stuffer.setProxy(proxy);
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        this.maxLines = maxLines == null ? new HashMap<Integer, Integer>() : maxLines;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlapping) {
        this.preventOverlapping = overlapping == null ? new HashMap<Integer, Boolean>() : overlapping;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    /** The most lines a type may use, or 0 for no limit. */
    public int getMaximumLines(int type) {
        Integer n = maxLines.get(type);
        return n == null ? 0 : n;
    }

    public boolean isPreventOverlapping(int type) {
        Boolean b = preventOverlapping.get(type);
        return b != null && b;
    }

    public int getDanmakuMargin() {
        return margin;
    }
}
