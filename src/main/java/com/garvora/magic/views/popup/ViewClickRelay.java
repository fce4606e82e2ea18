/*
 * Click listener that forwards each tap, with its view, to the openAlarmClock method of the
 * TimingSetPopup it was created for.
 */
package com.garvora.magic.views.popup;

import android.view.View;

final class ViewClickRelay implements View.OnClickListener {
    private final TimingSetPopup owner;

    private ViewClickRelay(TimingSetPopup owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(TimingSetPopup owner) {
        return new ViewClickRelay(owner);
    }

    @Override
    public void onClick(View view) {
        owner.openAlarmClock(view);
    }
}
