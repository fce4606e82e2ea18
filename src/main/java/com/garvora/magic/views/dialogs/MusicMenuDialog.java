package com.garvora.magic.views.dialogs;

import android.content.Context;
import android.view.View;

import com.garvora.magic.callbacks.MusicCollectCallback;
import com.garvora.magic.callbacks.MusicDeleteCallback;
import com.garvora.magic.models.Music;
import com.garvora.magic.views.popup.MusicMorePopup;

/**
 * The action menu of one music; {@link MusicMorePopup} under the name the older screens use.
 */
public class MusicMenuDialog extends MusicMorePopup {

    public MusicMenuDialog(Context context, boolean showDel) {
        super(context, showDel);
    }

    public void setMusic(Music music, MusicDeleteCallback deleteCallback) {
        showMusic(music, deleteCallback);
    }

    /** Given the music now playing, the menu offers the player's actions. */
    public void setPlayingInfo(Music playing) {
        setFromPlayer(playing != null);
    }

    public void setOnCollectListener(MusicCollectCallback collectCallback) {
        setCollectCallback(collectCallback);
    }

    public void showAt(View view) {
        show(view);
    }
}
