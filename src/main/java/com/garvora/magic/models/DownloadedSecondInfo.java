/*
 * Groups downloaded songs under one playlist or singer, with an id, name and cover, and stores
 * them in the inherited musics list. A type of 1 marks a playlist group and a type of 2 a singer
 * group; any other value matches neither check.
 */
package com.garvora.magic.models;

import java.util.List;

/**
 * 第二版已下载音乐实体Bean
 *
 */
public class DownloadedSecondInfo extends DownloadedMusicList {
    private String id, name, coverImgUrl;
    private int type, orgTotalCount;

    public DownloadedSecondInfo(int type, String id, String name, String coverImgUrl, List<Music> values) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.coverImgUrl = coverImgUrl;
        // Songs are copied into the inherited list; a null values list makes addAll throw.
        musics.addAll(values);
    }

    /**
     * Same as the five-argument form, but also records orgTotalCount, which the other constructor
     * leaves at 0.
     */
    public DownloadedSecondInfo(int type, String id, String name, String coverImgUrl, List<Music> values, int orgTotalCount) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.coverImgUrl = coverImgUrl;
        musics.addAll(values);
        this.orgTotalCount = orgTotalCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public boolean isPlayistShow() {
        return type == 1;
    }

    public boolean isSingerShow() {
        return type == 2;
    }

    public int getOrgTotalCount() {
        return orgTotalCount;
    }
}
