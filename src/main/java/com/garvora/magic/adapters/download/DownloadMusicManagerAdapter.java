/*
 * List adapter for picking downloaded Music items on a management screen. The selection is a map
 * keyed by music id, which bindItem reads to draw each row's checked state. Each change made
 * through setMusicSelected, selectAll or clearSelection reports the new selected count to the
 * IntCallback listener, if one is set.
 */
package com.garvora.magic.adapters.download;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.ui.adapters.viewholders.DownloadMusicManagerItemView;

import java.util.HashMap;
import java.util.Map;

public class DownloadMusicManagerAdapter extends ClickableListAdapter {
    /**
     * Keyed by id, so two list items with the same id count once, and selecting one marks both.
     */
    private Map<String, Music> selectedMusics = new HashMap<>();
    private IntCallback selectionListener;

    @Override
    protected void onBindItem(View v, Object item, int position) {
        DownloadMusicManagerItemView view = (DownloadMusicManagerItemView) v;
        Music music = (Music) item;
        bindItem(view, music, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected DownloadMusicManagerItemView createItemView(ViewGroup parent, int type) {
        return new DownloadMusicManagerItemView(parent.getContext());
    }

    protected void bindItem(DownloadMusicManagerItemView view, Music music, int position) {
        boolean cached = false;
        boolean selected = isMusicSelected(music);
        view.bind(music, selected, cached);
    }

    /**
     * Changes only the map and the count callback; the row's checked look follows when the adapter
     * next binds that row.
     */
    public void setMusicSelected(Music music, boolean selected) {
        if (selected) {
            selectedMusics.put(music.id, music);
        } else {
            selectedMusics.remove(music.id);
        }

        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    /**
     * Clears first and then adds every item now in the list, so the count reported equals the
     * number of distinct ids.
     */
    public void selectAll() {
        selectedMusics.clear();
        for (int i = 0; i < size(); i++) {
            selectedMusics.put(((Music) get(i)).id, (Music) get(i));
        }

        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    public boolean isMusicSelected(Music music) {
        return selectedMusics.containsKey(music.id);
    }

    public void clearSelection() {
        selectedMusics.clear();
        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    private int getSelectedCount() {
        return selectedMusics.size();
    }

    /**
     * Returns the live map, not a copy, so a caller's edits change the adapter's selection without
     * notifying the listener.
     */
    public Map<String, Music> getSelectedMusics() {
        return selectedMusics;
    }

    public void setSelectionListener(IntCallback listener) {
        this.selectionListener = listener;
    }
}
