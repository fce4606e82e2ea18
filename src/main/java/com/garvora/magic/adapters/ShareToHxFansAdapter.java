/*
 * Adapter for User rows where at most one row is selected. setSelectedPosition stores the index
 * and redraws the whole list. Binding marks the row whose position equals that index.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.ui.adapters.viewholders.ShareToHxFansItemView;

public class ShareToHxFansAdapter extends ClickableListAdapter<User, View> {
    /**
     * -1 matches no adapter position, so nothing starts out selected.
     */
    private int selectedPosition = -1;

    @Override
    protected void onBindItem(View itemView, User data, int position) {
        bindShareToHxFansItem((ShareToHxFansItemView) itemView, data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createShareToHxFansItemView(parent, itemType);
    }

    protected ShareToHxFansItemView createShareToHxFansItemView(ViewGroup parent, int itemType) {
        return new ShareToHxFansItemView(parent.getContext());
    }

    protected void bindShareToHxFansItem(ShareToHxFansItemView itemView, User item, int position) {
        itemView.showUser(item, selectedPosition == position);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The full refresh rebinds both the old and the new selected rows, which clears the old
        // mark.
        notifyDataSetChanged();
    }
}
