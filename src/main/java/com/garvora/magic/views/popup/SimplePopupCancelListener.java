/*
 * Wires the cancel button of MusicSimpleMorePopup to its cancel method, which hides that popup's
 * window when there is one.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class SimplePopupCancelListener implements View.OnClickListener {
	private final MusicSimpleMorePopup owner;

	private SimplePopupCancelListener(MusicSimpleMorePopup owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(MusicSimpleMorePopup owner) {
		return new SimplePopupCancelListener(owner);
	}

	@Override
	public void onClick(View v) {
		this.owner.cancel(v);
	}
}
