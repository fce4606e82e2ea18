package com.garvora.magic.hy_cy.listener;

/**
 * The tribe member menu's choices (up, down, remove), each with its action code.
 */
public interface IndexActionListener {
    void onUpSelected(int action);

    void onDownSelected(int action);

    void onRemoveSelected(int action);
}
