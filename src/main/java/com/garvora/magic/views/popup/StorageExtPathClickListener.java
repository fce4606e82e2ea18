package com.garvora.magic.views.popup;

import android.content.Context;
import android.view.View;

/**
 * Also carries the Context given at creation. pickExtPath logs its analytics event with that
 * context rather than the clicked view's.
 */
final class StorageExtPathClickListener implements View.OnClickListener {
    private final StoragePathPopup arg$1;
    private final Context arg$2;

    private StorageExtPathClickListener(StoragePathPopup storagePathPopup, Context context) {
        this.arg$1 = storagePathPopup;
        this.arg$2 = context;
    }

    public static View.OnClickListener of(StoragePathPopup storagePathPopup, Context context) {
        return new StorageExtPathClickListener(storagePathPopup, context);
    }

    private static View.OnClickListener create(StoragePathPopup storagePathPopup, Context context) {
        return new StorageExtPathClickListener(storagePathPopup, context);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.pickExtPath(this.arg$2, view);
    }
}
