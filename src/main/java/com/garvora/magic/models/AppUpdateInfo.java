/*
 * Update details for one app build, parsed on top of the Result response fields.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

/**
 * 应用更新实体Bean
 *
 */
public class AppUpdateInfo extends Result {
    public int vcode;
    public String version;
    public String desc;
    public String appurl;
    public String channel;
    /**
     * Kept as an int rather than a boolean, to match the must_update JSON key.
     */
    @SerializedName("must_update")
    public int mustUpdate;
}
