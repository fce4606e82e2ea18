/*
 * Music entry with an id, name, worth, picture keys, singers and media, built either by Gson or by
 * the full constructor. It derives a cover URL from the first picture and a comma-joined line of
 * singer names. equals and hashCode both use the id, so the object can serve as a set or map key.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;
import com.garvora.magic.models.Media;
import com.garvora.magic.models.Singer;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

/**
 * 圈子音乐数据
 */
public class CyMusic extends BaseModel {

    @SerializedName("_id")
    private String id;
    private String name;
    private int worth;
    private ArrayList<String> pics;
    private ArrayList<Singer> singers;
    private ArrayList<Media> avs;

    public CyMusic() {
    }

    public CyMusic(String id, String name, int worth, ArrayList<String> pics, ArrayList<Singer> singers, ArrayList<Media> avs) {
        this.id = id;
        this.name = name;
        this.worth = worth;
        this.pics = pics;
        this.singers = singers;
        this.avs = avs;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImgurl() {
        // Uses only the first picture key; with no pictures the result is an empty string, not
        // null.
        return pics != null && pics.size() > 0 ? AppUtils.getBaseUrl() + pics.get(0) : "";
    }

    /**
     * Joins singer names with commas, so singers "A" and "B" give "A,B"; with no singers it
     * returns fixed placeholder text.
     */
    public String getAllSinger() {
        StringBuilder singerBuilder = new StringBuilder();
        if (singers != null) {
            for (Singer singer : singers) {
                singerBuilder.append(singer.name).append(",");
            }
        }

        // Removes the trailing comma left by the loop; an empty builder means there were no
        // singers.
        if (singerBuilder.length() > 0) singerBuilder.deleteCharAt(singerBuilder.length() - 1);
        else singerBuilder.append("未知歌手");

        return singerBuilder.toString();
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        CyMusic other = (CyMusic) object;

        return id.equals(other.id);

    }

    @Override
    public int hashCode() {
        // Agrees with equals, so equal ids give equal hashes.
        return id.hashCode();
    }
}
