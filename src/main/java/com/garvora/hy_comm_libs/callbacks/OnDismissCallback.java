package com.garvora.hy_comm_libs.callbacks;

/**
 * Told when something is done (AnimatedPopup: when the popup has closed).
 */
public interface OnDismissCallback {
    void onDismiss();
}
