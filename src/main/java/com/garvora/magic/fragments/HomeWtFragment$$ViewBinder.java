/*
 * Connects a HomeWtFragment to its inflated layout: bind returns an unbinder whose constructor
 * finds each view by id, stores it in the fragment's fields and wires five clickable views to the
 * fragment's open methods. The unbinder keeps the fragment and those five views so that unbind can
 * later null every field and drop the listeners. Unbinding works once; a second call throws. The
 * description strings passed to the finder only label a lookup that fails.
 */
package com.garvora.magic.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeWtFragment$$ViewBinder<T extends HomeWtFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run inside the constructor, so by the time the unbinder is returned the
        // fragment is fully bound or binding has already thrown; the caller must keep the unbinder
        // to release the views.
        return new FragmentUnbinder<>(target, finder, source);
    }

    /**
     * Holds the fragment and the views that received click listeners, because unbind needs those
     * views again to clear their listeners after the fragment's fields are nulled.
     */
    protected static class FragmentUnbinder<T extends HomeWtFragment> implements Unbinder {
        protected T target;

        /**
         * Same view as target.tvHomeWtItemDownload, kept separately so its listener can still be
         * removed once that field is cleared.
         */
        private View viewDownload;

        private View viewCollected;

        private View viewRecent;

        private View viewLocal;

        private View viewOpenCloud;

        protected FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused scratch reference: each clickable view is found once, then cast into its
            // field, remembered and given a listener, so all three steps act on the same instance.
            View view;
            // findRequiredViewAsType throws when the id is absent from source or the view has
            // another type, so a layout lacking any of these ids fails the whole bind.
            target.bgBlur = finder.findRequiredViewAsType(source, R.id.bgBlur, "field 'bgBlur'", ImageView.class);
            target.tvNavTitle = finder.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tvNavTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tvHomeWtItemDownload, "field 'tvHomeWtItemDownload' and method 'openDownload'");
            target.tvHomeWtItemDownload = finder.castView(view, R.id.tvHomeWtItemDownload, "field 'tvHomeWtItemDownload'");
            viewDownload = view;
            // The debouncing listener drops further clicks until the main thread runs its
            // re-enable step, so a quick double tap calls openDownload once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // target is a final constructor parameter, which lets the anonymous listener
                    // capture it and call the fragment's package-private method directly.
                    target.openDownload();
                }
            });
            view = finder.findRequiredView(source, R.id.tvHomeWtItemCollected, "field 'tvHomeWtItemCollected' and method 'openCollect'");
            target.tvHomeWtItemCollected = finder.castView(view, R.id.tvHomeWtItemCollected, "field 'tvHomeWtItemCollected'");
            viewCollected = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.openCollect();
                }
            });
            view = finder.findRequiredView(source, R.id.tvHomeWtItemRecent, "field 'tvHomeWtItemRecent' and method 'openRecent'");
            target.tvHomeWtItemRecent = finder.castView(view, R.id.tvHomeWtItemRecent, "field 'tvHomeWtItemRecent'");
            viewRecent = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.openRecent();
                }
            });
            view = finder.findRequiredView(source, R.id.tvHomeWtItemLocal, "field 'tvHomeWtItemLocal' and method 'openLocal'");
            target.tvHomeWtItemLocal = finder.castView(view, R.id.tvHomeWtItemLocal, "field 'tvHomeWtItemLocal'");
            viewLocal = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.openLocal();
                }
            });
            target.tvHomeWtItemDownloadNum = finder.findRequiredViewAsType(source, R.id.tvHomeWtItemDownloadNum, "field 'tvHomeWtItemDownloadNum'", TextView.class);
            target.tvHomeWtItemCollectedNum = finder.findRequiredViewAsType(source, R.id.tvHomeWtItemCollectedNum, "field 'tvHomeWtItemCollectedNum'", TextView.class);
            target.tvHomeWtItemRecentNum = finder.findRequiredViewAsType(source, R.id.tvHomeWtItemRecentNum, "field 'tvHomeWtItemRecentNum'", TextView.class);
            target.tvHomeWtItemLocalNum = finder.findRequiredViewAsType(source, R.id.tvHomeWtItemLocalNum, "field 'tvHomeWtItemLocalNum'", TextView.class);
            // Bound as a plain View with no type check, unlike the count text views around it.
            target.viewHomeWtItemNum = finder.findRequiredView(source, R.id.viewHomeWtItemNum, "field 'viewHomeWtItemNum'");
            target.viewTab = finder.findRequiredViewAsType(source, R.id.viewTab, "field 'viewTab'", TabLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
            view = finder.findRequiredView(source, R.id.btnOpenCloud, "field 'btnOpenCloud' and method 'openCloud'");
            target.btnOpenCloud = finder.castView(view, R.id.btnOpenCloud, "field 'btnOpenCloud'");
            viewOpenCloud = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.openCloud();
                }
            });
            target.downNum = finder.findRequiredViewAsType(source, R.id.downNum, "field 'downNum'", TextView.class);
            target.CollecNum = finder.findRequiredViewAsType(source, R.id.CollecNum, "field 'CollecNum'", TextView.class);
            // Field name and id differ in case; the id R.id.RecentNum decides which view ends up
            // in recentNum.
            target.recentNum = finder.findRequiredViewAsType(source, R.id.RecentNum, "field 'recentNum'", TextView.class);
            target.LocaltNum = finder.findRequiredViewAsType(source, R.id.LocaltNum, "field 'LocaltNum'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // After the first unbind this.target is null, so a repeated call throws here instead
            // of touching stale views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.bgBlur = null;
            target.tvNavTitle = null;
            target.tvHomeWtItemDownload = null;
            target.tvHomeWtItemCollected = null;
            target.tvHomeWtItemRecent = null;
            target.tvHomeWtItemLocal = null;
            target.tvHomeWtItemDownloadNum = null;
            target.tvHomeWtItemCollectedNum = null;
            target.tvHomeWtItemRecentNum = null;
            target.tvHomeWtItemLocalNum = null;
            target.viewHomeWtItemNum = null;
            target.viewTab = null;
            target.viewPager = null;
            target.btnOpenCloud = null;
            target.downNum = null;
            target.CollecNum = null;
            target.recentNum = null;
            target.LocaltNum = null;

            // Listeners are removed through the remembered views, not through the fragment's
            // fields, which were set to null just above.
            viewDownload.setOnClickListener(null);
            viewDownload = null;
            viewCollected.setOnClickListener(null);
            viewCollected = null;
            viewRecent.setOnClickListener(null);
            viewRecent = null;
            viewLocal.setOnClickListener(null);
            viewLocal = null;
            viewOpenCloud.setOnClickListener(null);
            viewOpenCloud = null;

            // Clearing target last marks this unbinder as spent for the check at the top of
            // unbind.
            this.target = null;
        }
    }
}
