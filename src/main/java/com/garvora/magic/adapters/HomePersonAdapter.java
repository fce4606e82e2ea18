/*
 * Lists tracks and flags the row whose id equals PlayerController's current value. A shared
 * highlight flag, off by default, goes to every row. The base adapter is raw, so items are cast to
 * Music on bind.
 */
package com.garvora.magic.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.manager.PlayerController;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.ui.adapters.viewholders.HomePersonItemView;

public class HomePersonAdapter extends ClickableListAdapter {
    /**
     * False until setHighlightEnabled(true) is called.
     */
    private boolean highlightEnabled;

    @Override
    protected void onBindItem(View view, Object item, int position) {
        bindPersonItem((HomePersonItemView) view, (Music) item, position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int type) {
        return createItemView(parent, type);
    }

    protected HomePersonItemView createItemView(ViewGroup parent, int type) {
        return new HomePersonItemView((parent.getContext()));
    }

    protected void bindPersonItem(HomePersonItemView itemView, Music person, int position) {
        // Null items are skipped, and their rows keep earlier content.
        if (person != null) {
            // The view gets the id match, computed at bind time, together with the adapter-wide
            // flag.
            itemView.bindPersonMusic(person, person.id != null && person.id.equals(PlayerController.getCurrentLyric()), highlightEnabled);
        }
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
        // Rebinds all rows so each picks up the new flag.
        notifyDataSetChanged();
    }
}
