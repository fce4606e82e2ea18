/*
 * Wires the views of a RecentMusicFragment after the base pull-recycler binder has run. bind
 * creates an unbinder whose constructor fills the fragment's title and empty-state fields and
 * attaches debounced click handlers to the cancel and clear views, which call onCancel and clear.
 * The unbinder keeps both clickable views so that unbind can detach their listeners. unbind first
 * lets the base unbinder clear its own bindings, then nulls the two fields.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;

public class RecentMusicFragment$$ViewBinder<T extends RecentMusicFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RecentMusicFragment$$ViewBinder.RecentMusicUnbinder<>(target, finder, source);
    }

    protected static class RecentMusicUnbinder<T extends RecentMusicFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
        private View cancelView;
        private View clearView;

        protected RecentMusicUnbinder(final T target, Finder finder, Object source) {
            // The base constructor runs first, so base-class bindings exist before this class's
            // fields are set; this.target, read in unbind, comes from the base binder.
            super(target, finder, source);

            // findRequiredViewAsType throws when the id is absent or has another type; the quoted
            // text names the member in that error.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
            View view;
            view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
            cancelView = view;
            // DebouncingOnClickListener ignores clicks that arrive right after one it has just
            // handled, so rapid taps call onCancel once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onCancel();
                }
            });
            view = finder.findRequiredView(source, R.id.tvClear, "method 'clear'");
            clearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.clear(view);
                }
            });
        }

        @Override
        public void unbind() {
            // Captured before super.unbind, so the fields below can still be cleared on the
            // fragment even if the base unbinder drops its reference.
            T target = this.target;

            super.unbind();

            target.tvTitle = null;
            target.viewEmpty = null;

            // Removing the listeners stops the views from holding the anonymous listeners, each of
            // which references the fragment.
            cancelView.setOnClickListener(null);
            cancelView = null;
            clearView.setOnClickListener(null);
            clearView = null;
        }
    }
}
