/*
 * Binds the manager fragment's views by id: the title, check-all and delete text views. It also
 * wires click handlers on check, delete and cancel that call onCheck, onDelete with the clicked
 * view, and onCancel. The base class binding runs first to set up the inherited pull-list fields.
 * Clicks go through DebouncingOnClickListener, so rapid repeat taps are collapsed. unbind reverses
 * everything: it clears the three fields and removes the listener from each stored view.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class CollectPlaylistManagerFragment$$ViewBinder<T extends com.garvora.magic.fragments
        .CollectPlaylistManagerFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CollectPlaylistManagerBinding<T>(target, finder, source);
    }

    protected static class CollectPlaylistManagerBinding<T extends com.garvora.magic.fragments
            .CollectPlaylistManagerFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        /**
         * Each clickable view is kept so unbind can detach its listener.
         */
        private View view2131689836;
        private View view2131689846;
        private View view2131689950;

        protected CollectPlaylistManagerBinding(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // A required lookup fails when the layout lacks the id. The text names the field for
            // that error.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onCheck'");
            target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
            view2131689836 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCheck();
                }
            });
            view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onDelete'");
            target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
            view2131689846 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked delete view is passed on and later serves as the anchor for the
                    // confirm popup.
                    target.onDelete(p0);
                }
            });
            // Cancel only gets a click handler, with no field on the target.
            view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
            view2131689950 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancel();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is held in a local before super.unbind() runs, so the clearing below does
            // not depend on the inherited reference afterwards.
            T target = this.target;

            super.unbind();

            target.tvTitle = null;
            target.tvCheck = null;
            target.tvDelete = null;

            view2131689836.setOnClickListener(null);
            view2131689836 = null;
            view2131689846.setOnClickListener(null);
            view2131689846 = null;
            view2131689950.setOnClickListener(null);
            view2131689950 = null;
        }
    }
}
