/*
 * Forwards RadioGroup selection changes to SingerFragment.onSortChanged, passing both the group
 * and the newly checked id.
 */
package com.garvora.magic.fragments;

import android.widget.RadioGroup;

final class SingerCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The fragment notified on each change, fixed at construction.
     */
    private final SingerFragment fragment;

    private SingerCheckedChangeListener(SingerFragment fragment) {
        this.fragment = fragment;
    }

    public static RadioGroup.OnCheckedChangeListener of(SingerFragment fragment) {
        return new SingerCheckedChangeListener(fragment);
    }

    private static RadioGroup.OnCheckedChangeListener create(SingerFragment fragment) {
        return new SingerCheckedChangeListener(fragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId arrives unchanged, including -1 when the group's check is cleared, so the
        // fragment must handle that case.
        fragment.onSortChanged(group, checkedId);
    }
}
