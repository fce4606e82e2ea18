/*
 * Feed list adapter that picks an item view class per row and binds each CyHomeRdFeed into it.
 * getItemViewType turns a feed into a view type: plain feeds use their layout type directly, and
 * forwarded feeds are remapped to 120, 150, 190 or 200. createItemView maps those codes back to
 * view classes. onBindItem hands each feed, together with two display flags shared by all rows, to
 * the view's bindFeed.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedAdvItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommBaseItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommMusicItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommPlaylistItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedCommVideoItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedForwardBaseItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedForwardMusicItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedForwardPlaylistItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyFeedForwardVideoItemView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyHomeRdLastItemView;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;

public class FeedAdapter extends ClickableListAdapter<CyHomeRdFeed, CyFeedCommBaseItemView> {
    /**
     * Both flags are read only at bind time, so changing them through the setters affects rows
     * bound afterwards, not rows already shown.
     */
    private boolean showHeader;
    private boolean showFooter;

    @Override
    protected void onBindItem(CyFeedCommBaseItemView itemView, CyHomeRdFeed feed, int position) {
        bindItemView(itemView, feed, position);
    }

    @Override
    protected CyFeedCommBaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * Layout types 4 and 5 share the playlist view and 8 and 9 share the music view. Any code not
     * listed here falls back to CyFeedCommBaseItemView.
     */
    protected CyFeedCommBaseItemView createItemView(ViewGroup parent, int viewType) {
        CyFeedCommBaseItemView itemView;
        switch (viewType) {
            // Codes 100 and 101 reach this switch only as the raw layout type of a non-forwarded
            // feed.
            case 100:
                itemView = new CyFeedAdvItemView(parent.getContext());
                break;
            case 2:
                itemView = new CyFeedCommVideoItemView(parent.getContext());
                break;
            case 4:
            case 5:
                itemView = new CyFeedCommPlaylistItemView(parent.getContext());
                break;
            case 8:
            case 9:
                itemView = new CyFeedCommMusicItemView(parent.getContext());
                break;
            case 101:
                itemView = new CyHomeRdLastItemView(parent.getContext());
                break;
            // Cases 120, 190, 150 and 200 match the codes getItemViewType assigns to forwarded
            // feeds.
            case 120:
                itemView = new CyFeedForwardVideoItemView(parent.getContext());
                break;
            case 190:
                itemView = new CyFeedForwardMusicItemView(parent.getContext());
                break;
            case 150:
                itemView = new CyFeedForwardPlaylistItemView(parent.getContext());
                break;
            case 200:
                itemView = new CyFeedForwardBaseItemView(parent.getContext());
                break;
            default:
                itemView = new CyFeedCommBaseItemView(parent.getContext());
                break;
        }
        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // forwarded feeds map their layout type to a separate set of view types
        if (get(position).checkIsForwardFeed()) {
            switch (get(position).getLayoutType()) {
                case 2:
                    viewType = 120;
                    break;
                case 8:
                case 9:
                    viewType = 190;
                    break;
                case 4:
                case 5:
                    viewType = 150;
                    break;
                // Every other layout type of a forwarded feed, 100 included, collapses to 200 and
                // gets CyFeedForwardBaseItemView.
                default:
                    viewType = 200;
                    break;
            }
        } else {
            // Plain feeds pass their layout type through unchanged, so the cases in createItemView
            // must use the same values as getLayoutType.
            viewType = get(position).getLayoutType();
        }
        return viewType;
    }

    protected void bindItemView(CyFeedCommBaseItemView itemView, CyHomeRdFeed item, int position) {
        // The current showHeader and showFooter values travel with every bind.
        itemView.bindFeed(item, showHeader, showFooter);
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
}
