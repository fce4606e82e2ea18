/*
 * Lists alarm ring tracks, marks the one whose id matches selectedId, and flags whether each track
 * is available locally. Rows are AlarmClockRingItemView instances built straight from the parent's
 * context, and changing the selection rebinds every row.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.ui.adapters.viewholders.AlarmClockRingItemView;
import com.garvora.magic.utils.FileUtils;

/**
 * Every item must be a Music and every view an AlarmClockRingItemView, or the casts
 * in onBindItem throw ClassCastException.
 */
public class AlarmClockRingAdapter extends ClickableListAdapter<Music, View> {
    /**
     * Id of the highlighted track; while it is null no row matches, so every row binds as
     * unselected.
     */
    private String selectedId;

    @Override
    protected void onBindItem(View view, Music item, int position) {
        bindMusicItem((AlarmClockRingItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected AlarmClockRingItemView createItemView(ViewGroup parent, int type) {
        return new AlarmClockRingItemView((parent.getContext()));
    }

    protected void bindMusicItem(AlarmClockRingItemView itemView, Music music, int position) {
        // The match is exact string equality: selectedId "12" highlights only the track whose id
        // is "12".
        itemView.bindMusic(music, music.getId().equals(selectedId));
        try{
            // Id "0" counts as downloaded without any file check; every other id needs a file at
            // its downloaded path. If the check throws, setDownloaded is not called, so the row
            // keeps the state it showed for its previous item.
            itemView.setDownloaded(music.getId().equals("0")||FileUtils.fileExists(music.getDownloadedPath()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        return selectedId;
    }
}
