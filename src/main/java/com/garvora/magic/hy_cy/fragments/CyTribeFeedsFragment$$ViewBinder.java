/*
 * Binds CyTribeFeedsFragment's views on top of the pull-list bindings of its base binder. bind
 * creates a Binding, whose constructor first lets the base class bind, then fills the fragment's
 * view fields and attaches debounced click listeners that call the fragment's handlers. Views that
 * carry listeners are also kept inside the Binding so unbind can detach them, and unbind clears
 * the fragment's fields after the base unbind has run.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class CyTribeFeedsFragment$$ViewBinder<T extends CyTribeFeedsFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Binding is the Unbinder the caller keeps and calls unbind on when the views
        // go away.
        return new Binding<T>(target, finder, source);
    }

    /**
     * Keeps its own references to the clickable views because the three tvMenu views have no field
     * on the fragment and would otherwise be unreachable at unbind time.
     */
    protected static class Binding<T extends CyTribeFeedsFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        private View btnToPostFeedView;
        private View menuLeftView;
        private View menuSearchView;
        private View menuMoreView;

        protected Binding(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredView fails with the quoted description when the id is absent from the
            // source, so every id used here must exist in the fragment's layout.
            target.navBarBack = finder.findRequiredView(source, R.id.navBarBack, "field 'navBarBack'");
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            View btnToPostFeed = finder.findRequiredView(source, R.id.btnToPostFeed, "field 'btnToPostFeed' and method 'gotoPostFeedActivity'");
            target.btnToPostFeed = btnToPostFeed;
            btnToPostFeedView = btnToPostFeed;
            // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
            // double tap opens the post screen once.
            btnToPostFeed.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.gotoPostFeedActivity();
                }
            });
            target.viewEmptyTips = finder.findRequiredView(source, R.id.viewEmptyTips, "field 'viewEmptyTips'");
            View menuLeft = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onMenuLeft'");
            menuLeftView = menuLeft;
            menuLeft.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onMenuLeft();
                }
            });
            View menuSearch = finder.findRequiredView(source, R.id.tvMenuSearch, "method 'onMenuSearch'");
            menuSearchView = menuSearch;
            menuSearch.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onMenuSearch();
                }
            });
            View menuMore = finder.findRequiredView(source, R.id.tvMenuMore, "method 'onMenuMore'");
            menuMoreView = menuMore;
            menuMore.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onMenuMore();
                }
            });
        }

        @Override
        public void unbind() {
            // target is read before super.unbind so the local reference stays usable below,
            // whatever the base class does with its own reference.
            T target = this.target;
            super.unbind();

            target.navBarBack = null;
            target.tvTitle = null;
            target.btnToPostFeed = null;
            target.viewEmptyTips = null;

            btnToPostFeedView.setOnClickListener(null);
            btnToPostFeedView = null;
            menuLeftView.setOnClickListener(null);
            menuLeftView = null;
            menuSearchView.setOnClickListener(null);
            menuSearchView = null;
            menuMoreView.setOnClickListener(null);
            menuMoreView = null;
        }
    }
}
