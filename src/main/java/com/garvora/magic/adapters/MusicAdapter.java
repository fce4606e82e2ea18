/*
 * Shows downloaded musics in a clickable list and keeps the edit-mode selection in an ordered set.
 * Only setSelected, selectAll, clearSelection and toggleEditMode change that set, and they report
 * its new size to the selection listener, setSelected only when membership actually changed. Each
 * row is bound from the edit flag, from whether its item is in the set, and from whether its id
 * matches PlayerController.getCurrentLyric(). The constructor installs the row click listener that
 * routes taps by mode.
 */
package com.garvora.magic.adapters;

import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.listeners.SelectionListener;
import com.garvora.magic.adapters.viewholder.DownloadMusicItemView;
import com.garvora.magic.adapters.viewholder.DownloadMusicItemView_;
import com.garvora.magic.listeners.MusicItemListener;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The downloaded musics, with an edit mode: while editing, a tap on a row selects or unselects
 * it (its check box shows) and the selection listener is told the count; otherwise the tap goes
 * to the music item listener.
 */
public class MusicAdapter extends ClickableListAdapter<Music, DownloadMusicItemView> {

    /**
     * Insertion order is kept, so getSelectedItems lists musics in the order they were picked;
     * membership follows Music's equals and hashCode.
     */
    private final Set<Music> selectedItems = new LinkedHashSet<>();
    private boolean editMode;
    private MusicItemListener musicItemListener;
    private SelectionListener<Music> selectionListener;

    public MusicAdapter() {
        setItemClickListener(new ItemClickListener<Music>() {
            @Override
            public void onItemClick(View itemView, Music item, int position) {
                onRowClick(itemView, item, position);
            }
        });
    }

    @Override
    protected DownloadMusicItemView onCreateItemView(ViewGroup parent, int viewType) {
        return DownloadMusicItemView_.build(parent.getContext());
    }

    @Override
    protected void onBindItem(DownloadMusicItemView itemView, Music item, int position) {
        // A null id never counts as playing.
        boolean playing = item.id != null && item.id.equals(PlayerController.getCurrentLyric());
        itemView.bind(item, editMode, selectedItems.contains(item), playing);
    }

    private void onRowClick(View itemView, Music item, int position) {
        if (editMode) {
            setSelected(item, !selectedItems.contains(item));
            // Only the tapped row is redrawn to show its new check state.
            notifyItemChanged(position);
        } else if (musicItemListener != null) {
            musicItemListener.onItemClick(itemView, item, position);
        }
    }

    public void setOnItemClickListener(MusicItemListener listener) {
        musicItemListener = listener;
    }

    public void setSelectionListener(SelectionListener<Music> listener) {
        selectionListener = listener;
    }

    public void setOnChildClickListener(@IdRes int id, ChildClickListener<Music> listener) {
        setChildClickListener(id, listener);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters or leaves edit mode; leaving it drops the selection. */
    public void toggleEditMode() {
        editMode = !editMode;
        if (!editMode) {
            selectedItems.clear();
            notifySelectionChanged();
        }
        // Every row is rebound because each row's check box depends on the edit flag.
        notifyDataSetChanged();
    }

    public void setSelected(Music music, boolean selected) {
        // add or remove reports whether the set changed, so selecting an already selected music
        // does not notify the listener.
        boolean changed = selected ? selectedItems.add(music) : selectedItems.remove(music);
        if (changed) {
            notifySelectionChanged();
        }
    }

    public void selectAll() {
        // Items already selected are skipped by the set, and the listener is told the size even if
        // it did not change.
        selectedItems.addAll(getItems());
        notifySelectionChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifySelectionChanged();
    }

    public Collection<Music> getSelectedItems() {
        // Returns a copy, so callers can change it without touching the selection.
        return new ArrayList<>(selectedItems);
    }

    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionCountChanged(selectedItems.size());
        }
    }
}
