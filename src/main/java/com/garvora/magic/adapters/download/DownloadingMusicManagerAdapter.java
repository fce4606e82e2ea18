/*
 * Selection adapter for downloads in progress, built like the downloaded-music manager adapter but
 * keyed by each DownloadingMusic's Integer id. Rows reuse DownloadMusicManagerItemView to show the
 * wrapped musicInfo, with the checked state read from the selection map. Each selection change
 * reports the new count to the IntCallback listener, if one is set.
 */
package com.garvora.magic.adapters.download;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.models.DownloadingMusic;
import com.garvora.magic.mvp.ui.adapters.viewholders.DownloadMusicManagerItemView;

import java.util.HashMap;
import java.util.Map;

public class DownloadingMusicManagerAdapter extends ClickableListAdapter {
    private Map<Integer, DownloadingMusic> selectedMusics = new HashMap<>();
    private IntCallback selectionListener;

    @Override
    protected void onBindItem(View v, Object item, int position) {
        DownloadMusicManagerItemView view = (DownloadMusicManagerItemView) v;
        DownloadingMusic music = (DownloadingMusic) item;
        bindItem(view, music, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected DownloadMusicManagerItemView createItemView(ViewGroup parent, int type) {
        return new DownloadMusicManagerItemView(parent.getContext());
    }

    /**
     * The view shows musicInfo rather than the download record, while the selected state is looked
     * up by the record's own id.
     */
    protected void bindItem(DownloadMusicManagerItemView view, DownloadingMusic music, int position) {
        boolean cached = false;
        boolean selected = isMusicSelected(music);
        view.bind(music.musicInfo, selected, cached);
    }

    public void setMusicSelected(DownloadingMusic music, boolean selected) {
        if (selected) {
            // Keyed by the download id, so two records with the same id share one entry.
            selectedMusics.put(music.id, music);
        } else {
            selectedMusics.remove(music.id);
        }

        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    /**
     * Clears first, so the result matches the current list exactly; an empty list leaves nothing
     * selected and reports 0.
     */
    public void selectAll() {
        selectedMusics.clear();
        for (int i = 0; i < size(); i++) {
            selectedMusics.put(((DownloadingMusic) get(i)).id, (DownloadingMusic) get(i));
        }

        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    public boolean isMusicSelected(DownloadingMusic music) {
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
     * The returned map is the live selection, and changing it does not notify the listener.
     */
    public Map<Integer, DownloadingMusic> getSelectedMusics() {
        return selectedMusics;
    }

    public void setSelectionListener(IntCallback listener) {
        this.selectionListener = listener;
    }
}
