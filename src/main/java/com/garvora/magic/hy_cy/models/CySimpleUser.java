/*
 * User model that adds a numeric type and an optional singer value to the shared fields of
 * CySimpleUserBase. The six-argument constructor leaves singer null, while the seven-argument one
 * also sets it.
 */
package com.garvora.magic.hy_cy.models;

/**
 * 用户信息
 */

public class CySimpleUser extends CySimpleUserBase {

    private int type;

    private String singer;

    public CySimpleUser() {
    }

    public CySimpleUser(String id, String name, String headImgUrl, int type, String sex,
                        String headToolUrl) {
        super(id, name, headImgUrl, sex, headToolUrl);
        this.type = type;
    }

    public CySimpleUser(String id, String name, String headImgUrl, int type, String sex,
                        String headToolUrl, String singer) {
        super(id, name, headImgUrl, sex, headToolUrl);
        this.type = type;
        this.singer = singer;
    }

    public int getType() {
        return type;
    }

}
