/*
 * Shows playlists as rows that can be checked, tracking checked playlist ids in a map. An optional
 * IntCallback receives the selected count whenever updateSelection or clearSelection runs. Each
 * bind passes the row its checked state and the current edit mode, and a tap toggles the checkbox
 * and records the new state.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.callbacks.IntCallback;
import com.garvora.magic.models.Playlist;
import com.garvora.magic.mvp.ui.adapters.viewholders.PlaylistManagerItemView;

import java.util.HashMap;
import java.util.Map;

public class PlaylistManagerAdapter extends ClickableListAdapter {
    /**
     * Used as a set: each key maps to itself, so only the keys matter, and selecting an id twice
     * leaves one entry.
     */
    private Map<String, Object> selectedIds = new HashMap<>();
    private boolean editMode;
    private IntCallback selectionListener;

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindItemView((PlaylistManagerItemView) view, (Playlist) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup container, int viewType) {
        return createItemView(container, viewType);
    }

    protected PlaylistManagerItemView createItemView(ViewGroup container, int viewType) {
        return new PlaylistManagerItemView(container.getContext());
    }

    protected void bindItemView(final PlaylistManagerItemView view, final Playlist playlist, int position) {
        view.bindItem(playlist, selectedIds.containsKey(playlist.id), editMode);
        view.setOnClickListener(v -> toggleSelection(view, playlist, v));
    }

    private void toggleSelection(PlaylistManagerItemView view, Playlist playlist, View v) {
        view.getCbCheck().toggle();
        updateSelection(playlist, view.getCbCheck().isChecked());
    }

    public void setEditMode(boolean editMode) {
        // Does not rebind rows, so the new mode shows only when rows are next bound.
        this.editMode = editMode;
    }

    /**
     * 更新选中的项
     */
    public void updateSelection(Playlist playlist, boolean select) {
        if (select) {
            selectedIds.put(playlist.id, playlist.id);
        } else {
            selectedIds.remove(playlist.id);
        }

        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    public void clearSelection() {
        selectedIds.clear();

        if (selectionListener != null) {
            selectionListener.onValue(getSelectedCount());
        }
    }

    private int getSelectedCount() {
        return selectedIds.size();
    }

    public Map<String, Object> getSelectedIds() {
        // Returns the field itself, so the caller's changes alter the selection without calling
        // the listener.
        return selectedIds;
    }

    public void setSelectionListener(IntCallback selectionListener) {
        this.selectionListener = selectionListener;
    }
}
