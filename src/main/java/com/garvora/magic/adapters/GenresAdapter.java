/*
 * Lists genres, and each GenresItemView row shows the genre's name and cover image url.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Genres;
import com.garvora.magic.mvp.ui.adapters.viewholders.GenresItemView;

/**
 * Items must be Genres and views GenresItemView, or the casts throw.
 */
public class GenresAdapter extends ClickableListAdapter<Genres, View> {
    @Override
    protected void onBindItem(View view, Genres item, int position) {
        bindGenresItem((GenresItemView) view, item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected GenresItemView createItemView(ViewGroup parent, int type) {
        return new GenresItemView((parent.getContext()));
    }

    protected void bindGenresItem(GenresItemView itemView, Genres genres, int position) {
        // Only the name and the cover url reach the view, so the item's other fields do not affect
        // the row.
        itemView.bindData(genres.name,genres.getCoverImgurl());
    }
}
