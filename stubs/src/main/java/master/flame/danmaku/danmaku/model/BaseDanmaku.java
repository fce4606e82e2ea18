// Stand-in for DanmakuFlameMaster's BaseDanmaku: one comment, its time, type and look.
package master.flame.danmaku.danmaku.model;

/**
 * Concrete here, type fixed at construction; DanmakuFlameMaster's BaseDanmaku is abstract.
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public float textSize = 25f;
    public int textColor = -1;
    public int borderColor;
    public int padding;
    public float paintWidth = -1;
    public float paintHeight = -1;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
