package com.garvora.magic.hy_cy.listener;

/**
 * Callbacks for text, jump, cleared and index actions.
 */
public interface ActionListener {
    void onActionText(String message);

    void onActionJump(String message);

    void onActionCleared();

    void onActionIndex(int index);

}
