/*
 * Lists tribes about a music as clickable rows: each row is a new CySdMusicRdTribeItemView made
 * from the parent's context, and binding passes it only the CyTribeInfoBase, not its position.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySdMusicRdTribeItemView;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;

/**
 * Tribes about a music.
 */
public class SdMusicRdTribeAdapter extends ClickableListAdapter<CyTribeInfoBase, CySdMusicRdTribeItemView> {
    @Override
    protected CySdMusicRdTribeItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySdMusicRdTribeItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySdMusicRdTribeItemView itemView, CyTribeInfoBase item, int position) {
        itemView.bindTribe(item);
    }
}
