/*
 * Response to a singer application, carrying the new singer id.
 */
package com.garvora.magic.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SingerApplyResult extends Result {
    @SerializedName("singer_id")
    private String id;

    public String getId() {
        return id;
    }

    /**
     * Failure depends only on singer_id: a null or empty id means failure.
     */
    @Override
    public boolean isFail() {
        return TextUtils.isEmpty(id);
    }
}
