package com.garvora.hy_comm_libs.callbacks;

/**
 * Two-way choice reported by a popup (ChatMorePopup: delete gives onDelete, complain onComplain).
 */
public interface ChatMoreListener {
    void onComplain();

    void onDelete();
}
