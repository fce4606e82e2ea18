/*
 * Binds the upload selection screen's views and click handlers to a
 * LocalMusicUploadSelectFragment, and releases them again in unbind. bind creates one bindings
 * object per call. Its constructor writes four view fields, including the empty-state widget, and
 * attaches debouncing listeners that call onCheck, onCancel and doUpload. unbind clears all of
 * this and may run only once.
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
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;

public class LocalMusicUploadSelectFragment$$ViewBinder<T extends LocalMusicUploadSelectFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new LocalMusicUploadSelectBindings<T>(target, finder, source);
    }

    /**
     * Keeps the target and the three clicked views so that unbind can detach their listeners. A
     * second unbind call finds target null and throws.
     */
    protected static class LocalMusicUploadSelectBindings<T extends LocalMusicUploadSelectFragment>
            implements Unbinder {
        protected T target;

        private View checkView;

        private View cancelView;

        private View uploadView;

        protected LocalMusicUploadSelectBindings(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup throws if the id is missing or has the wrong type, and the
            // quoted text names the member in that message.
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            View view;
            // One lookup serves both the tvCheck field and the check-all click, and the same view
            // is kept as checkView.
            view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
            target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
            checkView = view;
            // The debouncing listener suppresses rapid repeat clicks, so a double tap does not
            // toggle twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCheck();
                }
            });
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", ComEmptyViewToHeader.class);
            view = finder.findRequiredView(source, R.id.ivBack, "method 'onCancel'");
            cancelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancel();
                }
            });
            // The upload button is not stored on the fragment; it is only kept here so its
            // listener can be removed.
            view = finder.findRequiredView(source, R.id.btnUpload, "method 'doUpload'");
            uploadView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.doUpload();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling these lets the fragment release its views after unbinding.
            target.recyclerView = null;
            target.tvTitle = null;
            target.tvCheck = null;
            target.viewEmpty = null;

            // Clearing the listeners breaks the link from each view back to the target.
            checkView.setOnClickListener(null);
            checkView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            uploadView.setOnClickListener(null);
            uploadView = null;


            this.target = null;
        }
    }
}
