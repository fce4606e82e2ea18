/*
 * Turns a ClickableListAdapter item click into a call on AlarmClockRingFragment.onRingSelected.
 * The fragment receives the tapped ring as a Music, together with the view and the position that
 * the adapter reported.
 */
package com.garvora.magic.fragments;

import android.view.View;

import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.models.Music;

final class AlarmClockRingItemClickListener implements ItemClickListener {
    /**
     * Every click goes to this one fragment, which is fixed when the listener is built.
     */
    private final AlarmClockRingFragment fragment;

    private AlarmClockRingItemClickListener(AlarmClockRingFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener of(AlarmClockRingFragment fragment) {
        return new AlarmClockRingItemClickListener(fragment);
    }

    private static ItemClickListener create(AlarmClockRingFragment fragment) {
        return new AlarmClockRingItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The Object item is cast to Music, so an item of another type throws ClassCastException
        // and a null item arrives as null.
        fragment.onRingSelected(view, (Music) item, position);
    }
}
