/*
 * A click listener for the internal-storage row. It passes each click and its view to pickIntPath
 * on the captured StoragePathPopup. Unlike the external-row listener it carries no Context,
 * because the internal path logs no event.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class StorageIntPathClickListener implements View.OnClickListener {
    private final StoragePathPopup popup;

    private StorageIntPathClickListener(StoragePathPopup storagePathPopup) {
        this.popup = storagePathPopup;
    }

    public static View.OnClickListener of(StoragePathPopup storagePathPopup) {
        return new StorageIntPathClickListener(storagePathPopup);
    }

    private static View.OnClickListener create(StoragePathPopup storagePathPopup) {
        return new StorageIntPathClickListener(storagePathPopup);
    }

    @Override
    public void onClick(View view) {
        this.popup.pickIntPath(view);
    }
}
