/*
 * Advert result made of a type, a parameter string and picture paths; isEmptyAdv judges emptiness
 * by the parameter alone.
 */
package com.garvora.magic.hy_cy.models;

import android.text.TextUtils;

import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

public class CyAdvInfo extends Result {

    private String param;
    private List<String> pics;
    private int type;

    public int getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    public String getAdvImgUrl() {
        if (pics == null || pics.size() == 0) {
            return null;
        }
        // Only the first path is used, appended to AppUtils.getBaseUrl(); a null or empty list
        // gives null instead.
        return AppUtils.getBaseUrl() + pics.get(0);
    }

    public boolean isEmptyAdv() {
        return TextUtils.isEmpty(param);
    }
}
