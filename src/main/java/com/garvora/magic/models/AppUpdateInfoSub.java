/*
 * Wraps a version code and description together with a list of AppUpdateInfo entries that starts
 * empty, not null.
 */
package com.garvora.magic.models;

import java.util.ArrayList;

/**
 * 应用更新包装Bean
 *
 */
public class AppUpdateInfoSub extends BaseModel {
    public int vcode;
    public String desc;
    public ArrayList<AppUpdateInfo> customs = new ArrayList<>();
}
