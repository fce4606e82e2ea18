/*
 * Song from another platform that holds its own stream URL, singer text and cover URL instead of
 * using avs and pics. Equality and hash depend only on that URL. The inherited getDesc and
 * getRingDesc call the overridden getAllSinger, so they use this singer text.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

public class OtherPlatMusic extends Music {
    private String singler;
    private String url;
    private String coverImgUrl;

    public void setOnlinePath(String url) {
        this.url = url;
    }

    @Override
    public String getOnlinePath() {
        return url;
    }

    public void setSingler(String singler) {
        this.singler = singler;
    }

    @Override
    public String getAllSinger() {
        // Falls back to the placeholder "星曲也不知道" when no singer text is set.
        return TextUtils.isEmpty(singler) ? "星曲也不知道" : singler;
    }

    public void setCoverImgUrl(String coverUrl) {
        coverImgUrl = coverUrl;
    }

    @Override
    public String getCoverImgurl() {
        return coverImgUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than an exact class check, and compares only url, ignoring the
        // inherited id.
        if (!(o instanceof OtherPlatMusic)) return false;

        OtherPlatMusic that = (OtherPlatMusic) o;

        return url.equals(that.url);

    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
