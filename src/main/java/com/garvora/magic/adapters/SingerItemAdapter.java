/*
 * Raw-typed adapter that casts each item to Singer and shows it in a SingerItemView. Creation and
 * binding are protected hooks, and SingerAdapter overrides the bind hook.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.ui.adapters.viewholders.SingerItemView;

public class SingerItemAdapter extends ClickableListAdapter {
    @Override
    protected void onBindItem(View itemView, Object data, int position) {
        // An item that is not a Singer, or a view of another class, makes the casts throw
        // ClassCastException.
        bindSingerItem((SingerItemView) itemView, (Singer) data, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int itemType) {
        return createSingerItemView(parent, itemType);
    }

    protected SingerItemView createSingerItemView(ViewGroup parent, int itemType) {
        return new SingerItemView(parent.getContext());
    }

    protected void bindSingerItem(SingerItemView itemView, Singer item, int position) {
        itemView.showSinger(item);
    }
}
