/*
 * Routes a list item click to GenresFragment.onGenresClick with the item cast to Genres and the
 * view and position unchanged; of is the only way to build one.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.Genres;

final class GenresItemClickListener implements ClickableListAdapter.ItemClickListener {

    private final GenresFragment fragment;
    private GenresItemClickListener(GenresFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickableListAdapter.ItemClickListener of(GenresFragment fragment) {
        return new GenresItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View v, Object item, int position) {
        fragment.onGenresClick(v, (Genres) item, position);
    }
}
