/*
 * Butter Knife binding for DownloadHistoryFragment. bind creates a HistoryViewBinder, which first
 * runs the base binding and then looks up the fragment's required views. It stores them in the
 * fragment's package-visible fields and attaches debounced click handlers that call onCheck,
 * onDownload, sysLocal and onCancel. unbind reverses this: it clears the fragment fields and
 * detaches every listener it set, so neither side keeps references to the other.
 */
package com.garvora.magic.fragments.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class DownloadHistoryFragment$$ViewBinder<T extends DownloadHistoryFragment>
        extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HistoryViewBinder<>(target, finder, source);
    }

    protected static class HistoryViewBinder<T extends DownloadHistoryFragment>
            extends BasePullBinder<T> {
        /**
         * Views that received click listeners are kept here so unbind can detach them; btnNavBack
         * is not a fragment field, so this is its only reference.
         */
        private View tvCheckView;
        private View btnDownloadView;
        private View btnSynView;
        private View btnNavBackView;

        protected HistoryViewBinder(final T fragment, Finder finder, Object source) {
            // The base bindings are set up before this class binds its own views.
            super(fragment, finder, source);
            View view;

            // findRequiredView throws when the id is absent from the layout, and the description
            // string names the field and method in that error.
            view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
            fragment.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
            tvCheckView = view;
            // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
            // tap runs onCheck once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.onCheck();
                }
            });
            fragment.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tvSelectNum,
                    "field 'tvSelectNum'", TextView.class);
            view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onDownload'");
            fragment.btnDownload = finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
            btnDownloadView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.onDownload(v);
                }
            });
            view = finder.findRequiredView(source, R.id.btnSyn, "field 'btnSyn' and method 'sysLocal'");
            // btnSyn is declared as a plain View in the fragment, so no cast is needed.
            fragment.btnSyn = view;
            btnSynView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.sysLocal();
                }
            });
            fragment.layoutEmpty = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
            view = finder.findRequiredView(source, R.id.btnNavBack, "method 'onCancel'");
            btnNavBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    fragment.onCancel();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is read into a local before the base unbind runs, so the fields below can
            // still be cleared through it.
            T fragment = target;
            super.unbind();
            fragment.tvCheck = null;
            fragment.tvSelectNum = null;
            fragment.btnDownload = null;
            fragment.btnSyn = null;
            fragment.layoutEmpty = null;

            // Removing the listeners breaks the link from these views to the fragment held by the
            // anonymous click handlers.
            tvCheckView.setOnClickListener(null);
            tvCheckView = null;
            btnDownloadView.setOnClickListener(null);
            btnDownloadView = null;
            btnSynView.setOnClickListener(null);
            btnSynView = null;
            btnNavBackView.setOnClickListener(null);
            btnNavBackView = null;
        }
    }
}
