package com.garvora.magic.views.dialog;

import android.content.Context;

import com.garvora.magic.callbacks.MusicDeleteCallback;
import com.garvora.magic.models.Music;
import com.garvora.magic.views.popup.MusicMorePopup;

/**
 * The action menu of one music; {@link MusicMorePopup} under the name the download screen uses.
 */
public class MusicActionDialog extends MusicMorePopup {

    public MusicActionDialog(Context context, boolean showDel) {
        super(context, showDel);
    }

    public void bind(Music music, MusicDeleteCallback deleteCallback) {
        showMusic(music, deleteCallback);
    }
}
