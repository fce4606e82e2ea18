/*
 * Result subclass that reads the JSON success flag into mIsReceived.
 */
package com.garvora.magic.models;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.network.model.Result;

public class CheckGetVip extends Result {
    @SerializedName("success")
    public boolean mIsReceived;
}
