/*
 * Lists users related to a music as clickable rows: each row is a new CySdMusicRdUserItemView made
 * from the parent's context, and binding passes it only the CySimpleUserBase, not its position.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySdMusicRdUserItemView;
import com.garvora.magic.hy_cy.models.CySimpleUserBase;

/**
 * Users related to a music.
 */
public class SdMusicRdUserAdapter extends ClickableListAdapter<CySimpleUserBase, CySdMusicRdUserItemView> {
    @Override
    protected CySdMusicRdUserItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySdMusicRdUserItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySdMusicRdUserItemView itemView, CySimpleUserBase item, int position) {
        itemView.showUser(item);
    }
}
