package com.garvora.magic.mvp.listeners;

import android.view.View;

/**
 * Clicks on a playlist header: the uploader's head or name, the play button, the collect count
 * and the description.
 */
public interface ViewCallback {

    void onUserClick();

    void onPlayClick();

    void onCollectClick();

    void onDescClick(View view);
}
