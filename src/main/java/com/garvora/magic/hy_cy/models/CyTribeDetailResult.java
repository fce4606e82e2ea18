/*
 * Tribe details extending CyTribeInfoBase with the boss as a CySimpleUserBase and separate lists
 * of admin and member entries, each a CySimpleUserTribeResult. A list missing from the JSON stays
 * null.
 */
package com.garvora.magic.hy_cy.models;

import java.util.List;

/**
 * 部落 详情
 */

public class CyTribeDetailResult extends CyTribeInfoBase {

    private CySimpleUserBase boss;

    private List<CySimpleUserTribeResult> admins;         //管理员

    private List<CySimpleUserTribeResult> members;        //成员

    public CySimpleUserBase getBoss() {
        return boss;
    }

    public List<CySimpleUserTribeResult> getAdmins() {
        return admins;
    }

    public List<CySimpleUserTribeResult> getMembers() {
        return members;
    }
}
