/*
 * Lists musics to choose from, one new CySelectCustomMusicItemView per row, and marks the row
 * whose index equals selectedPosition.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectCustomMusicItemView;
import com.garvora.magic.models.Music;

/**
 * Musics to choose from; the selected row is the one playing its preview.
 */
public class SelectCustomMusicAdapter extends ClickableListAdapter<Music, CySelectCustomMusicItemView> {
    /**
     * -1 selects nothing.
     */
    private int selectedPosition = -1;

    @Override
    protected CySelectCustomMusicItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySelectCustomMusicItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySelectCustomMusicItemView itemView, Music item, int position) {
        // The mark belongs to an index, not to a Music, so if the items change the same index
        // stays marked.
        itemView.showMusic(item, position == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows so the old mark clears and the new one shows; -1 or any index outside
        // the list marks none.
        notifyDataSetChanged();
    }
}
