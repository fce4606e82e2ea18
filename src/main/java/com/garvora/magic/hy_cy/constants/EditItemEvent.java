package com.garvora.magic.hy_cy.constants;

import com.garvora.magic.hy_cy.xcricheditor.EditItemLink;

/**
 * Between the video pages and the post page. A request carries the recorded or picked video for
 * the post page to upload; the reply carries the upload result, 1 success, -1 failure.
 */
public class EditItemEvent {
    private EditItemLink videoItem;
    private int result;

    public EditItemEvent(EditItemLink videoItem) {
        this.videoItem = videoItem;
    }

    public EditItemEvent(int result) {
        this.result = result;
    }

    public boolean isRequest() {
        return videoItem != null;
    }

    public boolean isVideoRecorded() {
        return isRequest();
    }

    public boolean isHandled() {
        return isRequest();
    }

    public EditItemLink getVideoItem() {
        return videoItem;
    }

    public boolean isSuccess() {
        return !isRequest() && result == 1;
    }

    public boolean shouldFinish() {
        return isSuccess();
    }
}
