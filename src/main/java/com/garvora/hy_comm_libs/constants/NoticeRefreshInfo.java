/*
 * Carries a refresh kind plus a boolean flag; the one-argument constructor leaves flagged false,
 * so only the two-argument form can set it to true.
 */
package com.garvora.hy_comm_libs.constants;

public class NoticeRefreshInfo {

    public NoticeRefreshEnum type;

    private boolean flagged;

    public NoticeRefreshInfo(NoticeRefreshEnum type) {
        this.type = type;
    }

    public NoticeRefreshInfo(NoticeRefreshEnum type, boolean flagged) {
        this.type = type;
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
