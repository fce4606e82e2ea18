/*
 * Callback giving a success flag and a message text.
 */
package com.garvora.magic.hy_cy.listener;

public interface ResultMessageListener {
    void onResultMessage(boolean result, String msg);
}
