/*
 * Models one scrolling comment overlaid on playback, placed by timestamp. Each item starts at the
 * screen's right edge and moves left at a fixed rate once its start time passes. Its vertical
 * position comes from a lane factor taken from a static counter shared by all items, so successive
 * items fall into different rows. fromInfo builds items from DanmakuInfo, falling back to defaults
 * when fields are missing or unparsable. Items compare equal by id alone, so sets and lists can
 * drop duplicates.
 */
package com.garvora.magic.danmaku;

import com.garvora.magic.models.DanmakuInfo;

class DanmakuItem {
    private String danmakuId;
    private static final float baseSpeed = 0.4f;
    private static final float speedStep = 0.2f;
    private String message;

    /**
     * Shared by every instance and mutated from nextFactor without synchronization, so factors
     * depend on creation order.
     */
    private static float factorSeed = 0.0f;


    private float laneFactor;
    private float speed;
    private float startX;
    private int startTime;
    private String author;
    private String extra;

    /**
     * A value of -1 means the lane offset has not been computed yet.
     */
    private float cachedY = -1;

    /**
     * fromInfo passes the parsed color value in here.
     */
    private int layer;

    private boolean own;

    /**
     * Starting at the full screen width places the item just off the right edge; speed is fixed at
     * 0.3 pixels per time unit.
     */
    public DanmakuItem(String danmakuId, int startTime, String message, int layer, boolean own) {
        this.danmakuId = danmakuId;
        startX = DisplayUtils.getScreenWidth();
        laneFactor = nextFactor();
        this.startTime = startTime;
        this.message = message;
        speed = 0.3f;
        this.layer = layer;
        this.own = own;
    }

    /**
     * Returns the current seed, then steps it by 0.1 and wraps it to 0 once it passes 1.0, so
     * factors cycle through roughly 0, 0.1, 0.2 and so on up to about 1.
     */
    private static float nextFactor() {
        float result = factorSeed;
        factorSeed += (speedStep / 2);
        if (factorSeed > 1.0f) {
            factorSeed = 0;
        }
        return result;
    }


    /**
     * Falls back to time 6354 and color 0xff000000 when danmaku is null or parsing throws; since
     * time is parsed first, a bad color string still keeps the parsed time. Example: time "5000"
     * with extraLayer true gives 6000.
     */
    public static DanmakuItem fromInfo(DanmakuInfo danmakuInfo, boolean extraLayer) {
        int time = 6354;
        int c = 0xff000000;

        try {
            if (danmakuInfo.danmaku != null) {
                String timeStr = danmakuInfo.danmaku.time;
                if (extraLayer) {
                    time = Integer.parseInt(timeStr) + 1000;
                } else {
                    time = Integer.parseInt(timeStr);
                }
                String color = danmakuInfo.danmaku.color;
                c = Integer.parseInt(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new DanmakuItem(danmakuInfo.id, time, danmakuInfo.getMsg(), c, extraLayer);
    }

    private float randomBetween(float a, float b) {
        return (float) (a + (Math.random() * (b - a)));
    }

    /**
     * Visible only strictly after the start time and while x is above -1080; with startX 1080 and
     * speed 0.3, an item vanishes 7200 units after its start.
     */
    public boolean isVisibleAt(int timestamp) {
        return timestamp > startTime && getXPosition(timestamp) > -1080.0f;
    }

    /**
     * Before its start time the item sits at startX; afterwards x = startX - elapsed * 0.3, for
     * example 1080 - 1000 * 0.3 = 780.
     */
    public float getXPosition(int timestamp) {
        if (timestamp < startTime) {
            return startX;
        }
        return startX - (timestamp - startTime) * speed;
    }

    /**
     * Computes once and caches, so later calls with a different height return the first result;
     * factor 0.3 with height 1920 gives 576.
     */
    public float getLaneOffset(int deviceHeight) {
        if (cachedY != -1) {
            return cachedY;
        } else {
            cachedY = laneFactor * deviceHeight;
        }
        return cachedY;
    }

    public String getAuthor() {
        return author;
    }

    public String getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Equality uses only danmakuId, and two null ids count as equal, matching hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DanmakuItem)) {
            return false;
        } else {
            return (((DanmakuItem) o).danmakuId != null) ? ((DanmakuItem) o).danmakuId.equals(danmakuId) : danmakuId == null;
        }
    }

    @Override
    public int hashCode() {
        return danmakuId == null ? 0 : danmakuId.hashCode();
    }

    public int getLayer() {
        return layer;
    }

    public boolean isOwn() {
        return own;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }
}
