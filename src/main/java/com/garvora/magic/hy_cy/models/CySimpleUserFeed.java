/*
 * Friend-feed user whose type arrives as a string; convertToNormal copies the shared fields into a
 * CySimpleUser with the type parsed to a number.
 */
package com.garvora.magic.hy_cy.models;

/**
 * 朋友信息
 */

public class CySimpleUserFeed extends CySimpleUserBase {

    private String type;

    public boolean isSuperV() {
        return "5".equals(type);
    }

    public CySimpleUser convertToNormal() {
        int numericType = 0;
        try {
            // A null or non-numeric type, e.g. "abc", leaves numericType at 0, while "5" becomes
            // 5; singer is not carried over.
            numericType = Integer.parseInt(type);
        }
        catch (Exception e) {
        }
        return new CySimpleUser(id, name, headImgUrl, numericType, sex, getHeadToolUrl());
    }

}
