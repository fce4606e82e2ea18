/*
 * Creates one CyLocalVideoItemView per video found on the device and fills it with bindVideo.
 * viewType is ignored, so all rows share one view type.
 */
package com.garvora.magic.hy_cy.adapters;

import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyLocalVideoItemView;
import com.garvora.magic.hy_cy.loader.LocalVideoInfo;

/**
 * Videos found on the device.
 */
public class LocalVideoAdapter extends ClickableListAdapter<LocalVideoInfo, CyLocalVideoItemView> {
    @Override
    protected CyLocalVideoItemView onCreateItemView(ViewGroup parent, int viewType) {
        return new CyLocalVideoItemView(parent.getContext());
    }

    @Override
    protected void onBindItem(CyLocalVideoItemView itemView, LocalVideoInfo item, int position) {
        // The row is drawn from the item alone; position is not passed on.
        itemView.bindVideo(item);
    }
}
