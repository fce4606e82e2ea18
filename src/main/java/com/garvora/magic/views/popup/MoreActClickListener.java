/*
 * Adapts a ClickableListAdapter item click into a call on a MusicSimpleMorePopup. It passes the
 * view and position through unchanged.
 */
package com.garvora.magic.views.popup;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.CommonMoreAct;

final class MoreActClickListener implements ClickableListAdapter.ItemClickListener {
    private final MusicSimpleMorePopup handler;

    private MoreActClickListener(MusicSimpleMorePopup handler) {
        this.handler = handler;
    }

    public static ClickableListAdapter.ItemClickListener of(MusicSimpleMorePopup handler) {
        return new MoreActClickListener(handler);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The cast throws ClassCastException if the adapter holds anything other than
        // CommonMoreAct items.
        handler.onActionClick(view, (CommonMoreAct) item, position);
    }
}
