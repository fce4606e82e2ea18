package com.garvora.magic.constants;

/**
 * Posted when a notice count (messages, ranking) should be refreshed.
 */
public class NoticeRefreshEvent {
    public NoticeRefreshEnum type;

    public NoticeRefreshEvent(NoticeRefreshEnum type) {
        this.type = type;
    }
}
