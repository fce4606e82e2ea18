/*
 * Forwards taps on rows of the more-actions list to the owning MusicMorePopup, which runs the
 * chosen action.
 */
package com.garvora.magic.views.popup;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.models.CommonMoreAct;

final class ActionItemClickListener implements ClickableListAdapter.ItemClickListener {
	private final MusicMorePopup owner;

	private ActionItemClickListener(MusicMorePopup owner) {
		this.owner = owner;
	}

	public static ClickableListAdapter.ItemClickListener create(MusicMorePopup owner) {
		return new ActionItemClickListener(owner);
	}

	@Override
	public void onItemClick(View itemView, Object item, int position) {
		// The adapter's item is cast to CommonMoreAct, so this listener only suits adapters whose
		// items are of that type.
		this.owner.onActionClick(itemView, (CommonMoreAct) item, position);
	}
}
