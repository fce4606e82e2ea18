/*
 * Links a music id to one hot DanmakuInfo and a second value.
 */
package com.garvora.magic.models;

/**
 * 音乐中的热门回复
 */
public class DanmakuMusic extends BaseModel{
    public String mid;
    public DanmakuInfo info;
    public long second;

}
