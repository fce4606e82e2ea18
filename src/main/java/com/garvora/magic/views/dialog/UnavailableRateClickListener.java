package com.garvora.magic.views.dialog;

import android.view.View;

/**
 * Takes the click of a rate that has no file, so that the rate can't be chosen.
 */
final class UnavailableRateClickListener implements View.OnClickListener {

    UnavailableRateClickListener(DownloadPopwDialog dialog) {
    }

    @Override
    public void onClick(View view) {
        // The selection stays on the rate chosen before.
    }
}
