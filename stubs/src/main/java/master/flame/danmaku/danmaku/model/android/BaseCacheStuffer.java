// Stand-in for DanmakuFlameMaster's BaseCacheStuffer: measures and draws one danmaku; a Proxy hears before each is drawn.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {
    protected Proxy proxy;

    public interface Proxy {
        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        void releaseResource(BaseDanmaku danmaku);
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    /** Tells the proxy that d is about to be drawn for the first time. */
    public void prepareDrawing(BaseDanmaku d) {
        if (proxy != null) proxy.prepareDrawing(d, false);
    }

    /** Tells the proxy that d has left the screen. */
    public void releaseResource(BaseDanmaku d) {
        if (proxy != null) proxy.releaseResource(d);
    }

    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint,
                                     float strokeWidth);
}
