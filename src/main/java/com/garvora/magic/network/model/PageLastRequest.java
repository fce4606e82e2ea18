/*
 * Cursor paging request: count defaults to 100 and lastId is sent as "last_id".
 */
package com.garvora.magic.network.model;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.models.BaseModel;

/**
 * 分页lastId请求类
 */


public class PageLastRequest extends BaseModel {
    public int count = 100;

    @SerializedName("last_id")
    public String lastId;
}
