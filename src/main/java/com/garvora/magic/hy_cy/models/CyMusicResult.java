/*
 * Music object that CyHomeRdFeed parses from a feed's music JSON. It holds an id, name, picture
 * keys, singers and media, derives a cover URL and a singer line, and compares by id.
 */
package com.garvora.magic.hy_cy.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;
import com.garvora.magic.models.Media;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

public class CyMusicResult extends BaseModel {
    @SerializedName("_id")
    private String id;
    private String name;
    private ArrayList<String> pics;
    private ArrayList<CySingerResult> singers;
    private ArrayList<Media> avs;

    public String getName() {
        return name;
    }


    public String getCoverImgurl() {
        // Base URL plus the first picture key, or an empty string when there are no pictures.
        return pics != null && pics.size() > 0 ? AppUtils.getBaseUrl() + pics.get(0) : "";
    }

    /**
     * Joins the same way as CyMusic but over CySingerResult names: "A" and "B" give "A,B", and no
     * singers give the placeholder.
     */
    public String getAllSinger() {
        StringBuilder singerBuilder = new StringBuilder();
        if (singers != null) {
            for (CySingerResult singerResult : singers) {
                singerBuilder.append(singerResult.name).append(",");
            }
        }

        if (singerBuilder.length() > 0) singerBuilder.deleteCharAt(singerBuilder.length() - 1);
        else singerBuilder.append("未知歌手");

        return singerBuilder.toString();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        CyMusicResult cyMusicResult = (CyMusicResult) object;

        // Two results are equal when their ids match, in line with hashCode.
        return id.equals(cyMusicResult.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

}
