/*
 * Tribe summary whose boss is a full CySimpleUser, including its numeric type.
 */
package com.garvora.magic.hy_cy.models;

/**
 * 部落信息
 */

public class CyTribeInfo extends CyTribeInfoBase {

    private CySimpleUser boss;

    public CySimpleUser getBoss() {
        return boss;
    }
}
