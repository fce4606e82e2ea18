/*
 * Shows ring tracks in download rows with the same selection model as the ring list. Each row gets
 * its Music and whether that track's id equals selectedId, and no file check is made.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.ui.adapters.viewholders.AlarmClockRingDownloadItemView;

/**
 * Items must be Music and views AlarmClockRingDownloadItemView, or the casts in onBindItem
 * throw.
 */
public class AlarmClockRingDownloadAdapter extends ClickableListAdapter<Music, View> {
    /**
     * Id of the highlighted track; null matches nothing.
     */
    private String selectedId;

    @Override
    protected void onBindItem(View view, Music item, int position) {
        bindMusicItem((AlarmClockRingDownloadItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected AlarmClockRingDownloadItemView createItemView(ViewGroup parent, int type) {
        return new AlarmClockRingDownloadItemView((parent.getContext()));
    }

    protected void bindMusicItem(AlarmClockRingDownloadItemView itemView, Music music, int position) {
        // Only the row whose id equals selectedId is shown as selected, and the position is not
        // used.
        itemView.bindMusic(music, music.getId().equals(selectedId));
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // Rebinds all rows so the old selection is cleared and the new one drawn.
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        return selectedId;
    }
}
