package com.garvora.hy_comm_libs.callbacks;

/**
 * Two-way choice reported by a popup (ChatMorePopup: delete gives onPageHide, complain onPageShow).
 */
public interface PageLifecycle {
    void onPageShow();

    void onPageHide();
}
