/*
 * A click listener for the external-storage row. It keeps the StoragePathPopup and the Context
 * given at creation, and passes both, with the clicked view, to pickExtPath, which uses the
 * context to log its click event.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.View;

final class StorageExtPathClickListener implements View.OnClickListener {
    private final StoragePathPopup popup;
    private final Context context;

    private StorageExtPathClickListener(StoragePathPopup storagePathPopup, Context context) {
        this.popup = storagePathPopup;
        this.context = context;
    }

    public static View.OnClickListener of(StoragePathPopup storagePathPopup, Context context) {
        return new StorageExtPathClickListener(storagePathPopup, context);
    }

    private static View.OnClickListener create(StoragePathPopup storagePathPopup, Context context) {
        return new StorageExtPathClickListener(storagePathPopup, context);
    }

    @Override
    public void onClick(View view) {
        this.popup.pickExtPath(this.context, view);
    }
}
