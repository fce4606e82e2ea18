/*
 * Order record from the server, with its title, creation timestamp, fee and status, plus helpers
 * to format the money and the date and to test the paid state.
 */
package com.garvora.magic.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.network.model.Result;

public class OrderList extends Result {
    @SerializedName("_id")
    public String id;
    @SerializedName("title")
    public String name;
    @SerializedName("create_date")
    public String orderDate;
    public float fee;
    public int status;

    public String getMoney() {
        // Formats the fee with AppUtils.formatPercent.
        return AppUtils.formatPercent(fee);
    }

    public String getOrderDate() {
        if (TextUtils.isEmpty(orderDate)) return "";

        // The 'T' becomes a space, and the text is cut at the last ':' of the original. That index
        // still holds because the swap is one character for one, so a time "HH:MM:SS" shows as
        // "HH:MM".
        return orderDate.replace('T', ' ').substring(0, orderDate.lastIndexOf(':'));
    }

    public boolean isPay() {
        // Only status 1 counts as paid.
        return status == 1;
    }
}
