/*
 * A subject (topic) read from JSON through Gson. Its getters fill in defaults for a missing create
 * date or type. They also trim the date at the last 'T' and add a version query to the app URL.
 * isCustom is true only when the custom action is a playlist or a web page.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.garvora.magic.utils.AppUtils;
import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

public class Subject extends Result {

    @SerializedName("_id")
    public String id;

    public String title;
    public String pic;
    public String type;

    public SubjectCustom custom;

    public String subtitle;
    @SerializedName("appurl")
    private String appUrl;

    @SerializedName("weburl")
    private String webUrl;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("__v")
    private String version;

    public String getCoverImgUrl() {
        return pic;
    }

    public String getCreateDate() {
        // An empty date becomes today's date. A value of the form dateTtime keeps only the part
        // before the last 'T'.
        return TextUtils.isEmpty(createDate) ? AppUtils.getCurrentDate("yyyy-MM-dd")
                : (createDate.lastIndexOf('T') == -1 ? createDate : createDate.substring(0, createDate.lastIndexOf('T')));
    }

    public String getType() {
        return TextUtils.isEmpty(type) ? "专题" : type;
    }

    public SubjectCustom getCustom() {
        return custom;
    }

    public boolean isCustom() {
        // Music and topic actions do not count as custom here.
        return getCustom() != null && (getCustom().isPlaylist() || getCustom().isH5() || getCustom().isBrowserOpenH5());
    }

    public String getAppUrl() {
        // When version is present the result is appUrl + "?v=" + version.
        return TextUtils.isEmpty(version) ? appUrl : appUrl + "?v=" + version;
    }

    public String getWebUrl() {
        return webUrl;
    }

}
