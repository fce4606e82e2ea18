package com.garvora.magic.listeners;

/**
 * Told about an action on a header: onAction by the singer header (play or not), onBatchAction by
 * the playlist tools (batch mode on or off).
 */
public interface ActionListener {
    void onAction(boolean flag);

    void onBatchAction(boolean on);
}
