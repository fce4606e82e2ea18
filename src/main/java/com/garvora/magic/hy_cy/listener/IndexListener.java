/*
 * Callback reporting a selected index as a plain int.
 */
package com.garvora.magic.hy_cy.listener;

public interface IndexListener {
    void onIndexSelected(int index);
}
