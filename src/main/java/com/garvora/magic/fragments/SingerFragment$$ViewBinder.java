/*
 * Binds the singer screen's views and click handlers on top of the pull-list binder. bind returns
 * a Binder2. Its constructor first lets the parent binder run, then looks up five required views
 * into the fragment's fields. It then attaches debounced click listeners to five more views, each
 * calling the matching fragment method. Binder2 keeps its own references to the clickable views so
 * that unbind, after the parent's unbind, can detach each listener and drop every reference it
 * set.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.ui.adapters.viewholders.SingerHeaderView;
import com.garvora.magic.views.rebuild.scrollablelayout.ScrollableLayout;

public class SingerFragment$$ViewBinder<T extends SingerFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is what the caller must call later to release these bindings.
        return new Binder2<>(target, finder, source);
    }

    protected static class Binder2<T extends SingerFragment> extends BasePullBinder<T> {
        /**
         * Held only so unbind can clear the back button's listener, since the target has no field
         * for this view.
         */
        private View navBackView;
        private View shareView;
        private View playView;
        private View addPlaylistView;
        private View downloadView;

        protected Binder2(final T target, Finder finder, Object source) {
            // The parent binder runs first, so its views are already bound when the lookups below
            // run.
            super(target, finder, source);

            // findRequiredView fails when the id is absent from source, so each of these ids must
            // exist in the layout; the string names the field in that failure.
            target.viewNav = finder.findRequiredView(source, R.id.viewNav, "field 'viewNav'");
            target.slContent = finder.findRequiredViewAsType(source, R.id.slContent, "field 'slContent'", ScrollableLayout.class);
            target.mHeader = finder.findRequiredViewAsType(source, R.id.mHeader, "field 'mHeader'", SingerHeaderView.class);
            target.rgSort = finder.findRequiredViewAsType(source, R.id.rgSort, "field 'rgSort'", RadioGroup.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.btnNavBack, "method 'btnNavBack'");
            navBackView = view;
            // DebouncingOnClickListener suppresses repeated clicks in quick succession, so rapid
            // taps do not run btnNavBack several times.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.btnNavBack();
                }
            });
            view = finder.findRequiredView(source, R.id.btnShare, "method 'btnShare'");
            shareView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Only btnShare receives the clicked view, which the fragment uses as the
                    // anchor for its share popup.
                    target.btnShare(v);
                }
            });
            view = finder.findRequiredView(source, R.id.viewActPlay, "method 'openMusicPlay'");
            playView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openMusicPlay();
                }
            });
            view = finder.findRequiredView(source, R.id.viewActAddPlaylist, "method 'openAddPlaylist'");
            addPlaylistView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openAddPlaylist();
                }
            });
            view = finder.findRequiredView(source, R.id.viewActDownload, "method 'openDownload'");
            downloadView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.openDownload();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is captured before super.unbind runs, so the fields below can still be
            // cleared through it whatever the parent does with its stored reference.
            T target = this.target;

            super.unbind();

            target.viewNav = null;
            target.slContent = null;
            target.mHeader = null;
            target.rgSort = null;
            target.tvTitle = null;

            // Each listener is detached before the reference is dropped, so the view no longer
            // holds an anonymous listener that captures the fragment.
            navBackView.setOnClickListener(null);
            navBackView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            playView.setOnClickListener(null);
            playView = null;
            addPlaylistView.setOnClickListener(null);
            addPlaylistView = null;
            downloadView.setOnClickListener(null);
            downloadView = null;
        }
    }
}
