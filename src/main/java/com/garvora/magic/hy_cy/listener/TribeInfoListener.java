/*
 * Callback delivering the loaded tribe information object.
 */
package com.garvora.magic.hy_cy.listener;

import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

public interface TribeInfoListener {
    void onTribeInfo(CyTribeInfoBase tribeInfoBase);
}
