/*
 * Butter Knife binder for DownloadingMusicManagerFragment: bind builds a holder that, after the
 * base pull-recycler binding, assigns the fragment's tvTitle, tvCheck and llController fields and
 * hooks four views' clicks to onCheck, onCancel, onDelete and addPlaylist. unbind reverses this,
 * clearing the fields and removing each listener, and is meant to run once per holder.
 */
package com.garvora.magic.fragments.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class DownloadingMusicManagerFragment$$ViewBinder<T extends DownloadingMusicManagerFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder is the Unbinder the caller keeps; all binding happens in its constructor.
        return new ViewBinderHolder<>(target, finder, source);
    }

    protected static class ViewBinderHolder<T extends DownloadingMusicManagerFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        protected ViewBinderHolder(final T target, Finder finder, Object source) {
            // The superclass sets the target field that unbind later reads, and base views are
            // bound before the ones here.
            super(target, finder, source);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            View view;
            // findRequiredView throws if the layout lacks the id; the description string names the
            // field and method in that error.
            view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
            target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
            // The raw view is kept so unbind can remove its listener even after target.tvCheck is
            // nulled.
            checkView = view;
            // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
            // released, so a fast double tap runs onCheck once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCheck();
                }
            });
            target.llController = finder.findRequiredView(source, R.id.llController, "field 'llController'");
            view = finder.findRequiredView(source, R.id.ivBack, "method 'onCancel'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onCancel();
                }
            });
            view = finder.findRequiredView(source, R.id.tvDelete, "method 'onDelete'");
            deleteView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Only onDelete takes the clicked view, which the fragment uses to anchor its
                    // confirm popup.
                    target.onDelete(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tvAddPlaylist, "method 'addPlaylist'");
            addPlaylistView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.addPlaylist();
                }
            });
        }

        private View checkView;

        private View backView;

        private View deleteView;

        private View addPlaylistView;

        @Override
        public void unbind() {
            // Read before super.unbind so the local stays usable whatever the base class does to
            // its fields.
            T target = this.target;
            super.unbind();
            target.tvTitle = null;
            target.tvCheck = null;
            target.llController = null;

            // A second unbind would throw NullPointerException here because these views are
            // already null.
            checkView.setOnClickListener(null);
            checkView = null;
            backView.setOnClickListener(null);
            backView = null;
            deleteView.setOnClickListener(null);
            deleteView = null;
            addPlaylistView.setOnClickListener(null);
            addPlaylistView = null;
        }
    }
}
