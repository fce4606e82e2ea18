/*
 * Request body carrying a channel string and an integer vcode.
 */
package com.garvora.magic.network.model;

import com.garvora.magic.models.BaseModel;

/**
 * app升级请求类
 */


public class AppUpdateRequest extends BaseModel {
    public String channel;
    public int vcode;
}
