/*
 * Binds MainActivity's views for Butter Knife. bind returns an unbinder whose constructor looks up
 * each required view by id, assigns it to the activity's fields and wires a debounced click on the
 * cover image to openSongDetailFragment. unbind must run at most once: it nulls those fields,
 * detaches the click listener and drops the target.
 */
package com.garvora.magic.activities;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.views.CustomScrollSwitchViewPager;
import com.garvora.magic.views.widgets.CircleSeekBar;
import com.garvora.magic.views.widgets.QuickPlayController;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new MainActivityUnbinder<>(target, finder, source);
    }

    protected static class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
        protected T target;
        /**
         * Keeps the cover view so unbind can remove its click listener after the activity's own
         * field has been cleared.
         */
        private View ivSongCoverView;

        protected MainActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomScrollSwitchViewPager.class);
            // One lookup serves both the field and the click handler, so the view is found once
            // and the error text names both uses.
            view = finder.findRequiredView(source, R.id.ivSongCover, "field 'ivSongCover' and method 'openSongDetailFragment'");
            target.ivSongCover = finder.castView(view, R.id.ivSongCover, "field 'ivSongCover'");
            ivSongCoverView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.openSongDetailFragment(clicked);
                }
            });
            target.rgMainBottomNav = finder.findRequiredViewAsType(source, R.id.rgMainBottomNav, "field 'rgMainBottomNav'", RadioGroup.class);
            target.mPlayController = finder.findRequiredViewAsType(source, R.id.viewQuickPlay, "field 'mPlayController'", QuickPlayController.class);
            target.viewMainProgress = finder.findRequiredViewAsType(source, R.id.viewMainProgress, "field 'viewMainProgress'", CircleSeekBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so unbinding twice is an
            // error.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.viewPager = null;
            target.ivSongCover = null;
            target.rgMainBottomNav = null;
            target.mPlayController = null;
            target.viewMainProgress = null;

            ivSongCoverView.setOnClickListener(null);
            ivSongCoverView = null;

            this.target = null;
        }
    }
}
