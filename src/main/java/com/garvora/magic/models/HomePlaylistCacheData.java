/*
 * Serializable cache of the header shown on recommendation, category and singer pages: the title,
 * pictures, description, uploader and song count.
 */
package com.garvora.magic.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页歌单推荐、歌单分类、歌手/年代喇叭页面数据缓存Bean
 *
 */
public class HomePlaylistCacheData implements Serializable {
    public String title;
    public List<String> pics;
    private HomePlaylistUser upUser;
    public String desc;
    private int musicTotal;

    public String getHeadImgUrl() {
        // With no uploader set, the head image is null while the name is an empty string.
        return upUser == null ? null : upUser.headImgUrl;
    }

    public String getName() {
        return upUser == null ? "" : upUser.name;
    }

    public int getMusicTotal() {
        return musicTotal;
    }

    public void addOnePic(String pic) {
        // A null pic is ignored and the current pictures are kept; otherwise the list is replaced
        // by this single picture.
        if (pic == null) return;

        if (pics == null)
            pics = new ArrayList<>();

        pics.clear();
        pics.add(pic);
    }

    public void addAllPic(List<String> allPic) {
        if (pics == null)
            pics = new ArrayList<>();

        // Replaces rather than appends: the list is cleared first, so afterwards it holds only
        // allPic. A null allPic throws after the clear, which leaves the list empty.
        pics.clear();
        pics.addAll(allPic);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUpUser(HomePlaylistUser user) {
        upUser = user;
    }

    public void setMusicTotal(int musicTotal) {
        this.musicTotal = musicTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
