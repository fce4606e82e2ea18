/*
 * Lists local music rows and keeps a multi-selection keyed by each item's local id, passing each
 * row's selected state to its view when it binds. Every selection change through setSelected,
 * selectAll or clearSelection reports the new selected count to the optional IntCallback. The
 * adapter sends no RecyclerView notification when the selection changes, so bound rows show the
 * new state only once they are rebound.
 */
package com.garvora.magic.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.models.LocalMusic;
import com.garvora.magic.mvp.ui.adapters.viewholders.LocalMusicManagerItemView;

import java.util.HashMap;
import java.util.Map;

public class LocalMusicManagerAdapter extends ClickableListAdapter<LocalMusic, LocalMusicManagerItemView> {

    private IntCallback selectionListener;

    /**
     * Keyed by local id, so two items with the same id count once and the later put replaces the
     * stored item.
     */
    private Map<Integer, LocalMusic> selectedMusics = new HashMap<>();

    public LocalMusicManagerAdapter() {

    }

    @Override
    protected void onBindItem(LocalMusicManagerItemView itemView, LocalMusic item, int position) {
        bindMusicItem(itemView, item, position);
    }

    @Override
    protected LocalMusicManagerItemView onCreateItemView(ViewGroup parent, int itemViewType) {
        return newItemView(parent, itemViewType);
    }

    protected LocalMusicManagerItemView newItemView(ViewGroup parent, int itemViewType) {
        return new LocalMusicManagerItemView(parent.getContext());
    }

    protected void bindMusicItem(LocalMusicManagerItemView itemView, LocalMusic localMusic, int position) {
        itemView.bindMusic(localMusic, isSelected(localMusic));
    }

    public void setSelected(LocalMusic localMusic, boolean selected) {
        if(selected) {
            // Selecting an id that is already selected just replaces the entry; the count stays
            // the same.
            selectedMusics.put(localMusic.getLocalId(), localMusic);
        } else {
            selectedMusics.remove(localMusic.getLocalId());
        }

        if(selectionListener != null) {
            selectionListener.onValue(selectedCount());
        }
    }

    /**
     * Rebuilds the selection from the current items only. Ids of items no longer in the list are
     * dropped.
     */
    public void selectAll() {

        selectedMusics.clear();

        for (int i = 0; i < size(); i++) {
            selectedMusics.put(get(i).getLocalId(), get(i));
        }

        if(selectionListener != null) {
            selectionListener.onValue(selectedCount());
        }
    }

    public boolean isSelected(LocalMusic localMusic) {
        // Matches by id, not by object, so a different object with a selected id reads as
        // selected.
        return selectedMusics.containsKey(localMusic.getLocalId());
    }

    public void clearSelection() {
        selectedMusics.clear();
        if(selectionListener != null) {
            selectionListener.onValue(selectedCount());
        }
    }

    private int selectedCount() {
        return selectedMusics.size();
    }

    public Map<Integer, LocalMusic> getSelectedMusics() {
        // Returns the live map; edits made to it skip the selection callback.
        return selectedMusics;
    }

    public void setSelectionListener(IntCallback selectionListener) {
        this.selectionListener = selectionListener;
    }
}
