package com.garvora.magic.hy_cy.listener;

/**
 * Callbacks reporting an action, a total and a current index.
 */
public interface IndexActionListener {
    void onIndexAction(int action);

    void onIndexGain(int total);

    void onIndexHide(int current);
}
