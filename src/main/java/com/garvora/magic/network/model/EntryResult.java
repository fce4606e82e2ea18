/*
 * Result whose fields are strings plus a DailyVersion; three of the string fields map from
 * snake-case JSON keys.
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.DailyVersion;

/**
 * 入口结果类，通用请求返回
 */


public class EntryResult extends Result {
    public String slide;
    public String tribe;
    public String article;
    public String trending;

    /**
     * Filled from "rd_article"; likewise pWeek from "p_week" and mWeek from "m_week".
     */
    @SerializedName("rd_article")
    public String rdArticle;
    @SerializedName("p_week")
    public String pWeek;
    @SerializedName("m_week")
    public String mWeek;

    public DailyVersion daily;

    public String agent;
    /**
     * Array of strings; null when absent.
     */
    public String[] times;
}
