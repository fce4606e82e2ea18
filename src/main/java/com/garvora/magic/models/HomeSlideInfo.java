/*
 * One home carousel slide with a type, a tag, a click parameter and an image path.
 */
package com.garvora.magic.models;

import com.garvora.magic.utils.AppUtils;

import java.io.Serializable;

/**
 * 首页轮播图实体类
 */
public class HomeSlideInfo implements Serializable {
    /**
     * 内容样式
     */
    private int type;

    public int getType() {
        return type;
    }

    /**
     * 活动标题或标签
     */
    private String tag;

    public String getTag() {
        return tag;
    }

    private String param;

    public String getParam(){
        return param;
    }

    private String pic;

    public String getCoverImgUrl(){
        // The full image URL is AppUtils.getBaseUrl() followed by the stored relative pic path.
        return AppUtils.getBaseUrl() + pic;
    }
}
