/*
 * Gson-mapped genre with its pictures and playlists.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

public class Genres extends BaseModel {

	@SerializedName("_id")
    public String id;
	public String desc;
	public String name;
    public ArrayList<String> pics;
    public ArrayList<Playlist> playlists;

    public String getCoverImgurl() {
        // Only the first picture is used, prefixed with AppUtils.getBaseUrl(); a null or empty
        // pics list gives an empty string.
        if (pics != null && pics.size() > 0) {
            return AppUtils.getBaseUrl() + pics.get(0);
        }

        return "";
    }
}
