package com.garvora.magic.listeners;

/**
 * Told about an action on a header (true and false are its two choices).
 */
public interface ActionListener {
    void onAction(boolean flag);
}
