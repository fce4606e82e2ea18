/*
 * Lists feeds about a music as clickable rows: each row is a new CySdMusicRdFeedItemView made from
 * the parent's context, and binding passes it only the CyHomeRdFeed, not its position.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySdMusicRdFeedItemView;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

/**
 * Feeds about a music.
 */
public class SdMusicRdFeedAdapter extends ClickableListAdapter<CyHomeRdFeed, CySdMusicRdFeedItemView> {
    @Override
    protected CySdMusicRdFeedItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CySdMusicRdFeedItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CySdMusicRdFeedItemView itemView, CyHomeRdFeed item, int position) {
        itemView.bindFeed(item);
    }
}
