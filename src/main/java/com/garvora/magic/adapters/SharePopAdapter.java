/*
 * Raw-typed adapter for share actions. Each item is cast to CommonMoreAct and shown in a
 * SharePopItemView through overridable create and bind hooks.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.CommonMoreAct;
import com.garvora.magic.mvp.ui.adapters.viewholders.SharePopItemView;

public class SharePopAdapter extends ClickableListAdapter {
    @Override
    protected void onBindItem(View itemView, Object data, int position) {
        // The casts throw ClassCastException if an item is not a CommonMoreAct or the view is of
        // another class.
        bindSharePopItem((SharePopItemView) itemView, (CommonMoreAct) data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSharePopItemView(parent, itemType);
    }

    protected SharePopItemView createSharePopItemView(ViewGroup parent, int itemType) {
        return new SharePopItemView(parent.getContext());
    }

    protected void bindSharePopItem(SharePopItemView itemView, CommonMoreAct item, int position) {
        itemView.showAction(item);
    }
}
