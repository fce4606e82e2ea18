/*
 * Passes the click on the delete confirmation back to MusicMorePopup, which hands its currently
 * bound song to the delete callback.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class DeleteConfirmListener implements View.OnClickListener {
	private final MusicMorePopup owner;

	private DeleteConfirmListener(MusicMorePopup owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(MusicMorePopup owner) {
		return new DeleteConfirmListener(owner);
	}

	@Override
	public void onClick(View v) {
		this.owner.onDeleteConfirm(v);
	}
}
