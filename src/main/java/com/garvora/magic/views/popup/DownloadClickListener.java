/*
 * Relays a click in the download rate dialog to MusicMorePopup, which then downloads at the rate
 * stored in preferences.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
	private final MusicMorePopup owner;

	private DownloadClickListener(MusicMorePopup owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(MusicMorePopup owner) {
		return new DownloadClickListener(owner);
	}

	@Override
	public void onClick(View v) {
		this.owner.onDownloadClick(v);
	}
}
