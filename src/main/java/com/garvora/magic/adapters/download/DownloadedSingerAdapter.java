/*
 * Binds Singer items to DownloadedSingerItemView rows, with the base adapter's create and bind
 * hooks forwarding to protected methods that subclasses can override. The view type and position
 * are ignored, so every row uses the same view class.
 */
package com.garvora.magic.adapters.download;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.ui.adapters.viewholders.DownloadedSingerItemView;

public class DownloadedSingerAdapter extends ClickableListAdapter<Singer, View> {
    @Override
    protected void onBindItem(View v, Singer item, int position) {
        DownloadedSingerItemView view = (DownloadedSingerItemView) v;
        bindSingerItem(view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createSingerItemView(parent, type);
    }

    protected DownloadedSingerItemView createSingerItemView(ViewGroup parent, int type) {
        return new DownloadedSingerItemView(parent.getContext());
    }

    protected void bindSingerItem(DownloadedSingerItemView view, Singer singer, int position) {
        view.bind(singer);
    }
}
