/*
 * Wires the popup's cancel button to MusicMorePopup.cancel, which hides the popup window when
 * there is one.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class PopupCancelListener implements View.OnClickListener {
	private final MusicMorePopup owner;

	private PopupCancelListener(MusicMorePopup owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(MusicMorePopup owner) {
		return new PopupCancelListener(owner);
	}

	@Override
	public void onClick(View v) {
		this.owner.cancel(v);
	}
}
