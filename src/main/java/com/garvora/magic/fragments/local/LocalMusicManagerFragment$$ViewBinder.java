/*
 * Binds the local music manager screen's views and click handlers to a LocalMusicManagerFragment,
 * and releases them again in unbind. bind creates one bindings object per call. Its constructor
 * writes three view fields on the fragment and attaches debouncing click listeners that call
 * onCheck, onCancel and onDelete. unbind reverses every step and may run only once.
 */
package com.garvora.magic.fragments.local;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class LocalMusicManagerFragment$$ViewBinder<T extends LocalMusicManagerFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new LocalMusicManagerBindings<T>(target, finder, source);
    }

    /**
     * Keeps the target and the three clicked views so that unbind can detach their listeners.
     * After unbind clears target, a second unbind call throws.
     */
    protected static class LocalMusicManagerBindings<T extends LocalMusicManagerFragment>
            implements Unbinder {
        protected T target;

        private View checkView;

        private View cancelView;

        private View deleteView;

        protected LocalMusicManagerBindings(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws if the id is missing or has the wrong type, and the
            // quoted text names the field in that error.
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            View view;
            // tvCheck is both a field and a click source, so one lookup is cast for the field and
            // also kept as checkView for its listener.
            view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
            target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
            checkView = view;
            // A DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs
            // onCheck once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCheck();
                }
            });
            view = finder.findRequiredView(source, R.id.ivBack, "method 'onCancel'");
            cancelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancel();
                }
            });
            view = finder.findRequiredView(source, R.id.tvDelete, "method 'onDelete'");
            deleteView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed on so the fragment can anchor its confirm popup
                    // to it.
                    target.onDelete(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling the fields lets the fragment drop its view references after unbinding.
            target.recyclerView = null;
            target.tvTitle = null;
            target.tvCheck = null;

            // Removing the listeners stops the views from holding anonymous classes that reference
            // the target.
            checkView.setOnClickListener(null);
            checkView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            deleteView.setOnClickListener(null);
            deleteView = null;


            this.target = null;
        }
    }
}
