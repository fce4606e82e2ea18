/*
 * Binds the count label of a ComToolPlayWithManageView and turns clicks on its play-all and manage
 * views into calls of doPlayAll and doManager. The constructor keeps both clicked views in fields
 * because unbind needs them to detach the listeners. unbind then nulls the label, the two views
 * and the target, so a second unbind throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class ComToolPlayWithManageView$$ViewBinder<T extends ComToolPlayWithManageView>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ComToolPlayWithManageView$$ViewBinder.ComToolPlayWithManageViewUnbinder<>(target, finder, source);
    }

    
    protected static class ComToolPlayWithManageViewUnbinder<T extends ComToolPlayWithManageView>
            implements Unbinder {
        protected T target;

        /**
         * Held only so that unbind can remove the listener set on the play-all view.
         */
        private View playAllView;

        private View managerView;

        protected ComToolPlayWithManageViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.tvMusicCount = finder.findRequiredViewAsType(source, R.id.tvMusicCount,
                    "field 'tvMusicCount'", TextView.class);
            // The description names the method the click calls, for the library's error when
            // tvPlayAll is missing.
            view = finder.findRequiredView(source, R.id.tvPlayAll, "method 'doPlayAll'");
            playAllView = view;
            // The library's debouncing listener drops rapid repeat clicks, so one tap yields one
            // doPlayAll call.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.doPlayAll();

                }
            });
            view = finder.findRequiredView(source, R.id.tvManager, "method 'doManager'");
            managerView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.doManager();

                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvMusicCount = null;

            // Removing the listeners drops their references to target, which the anonymous classes
            // capture.
            playAllView.setOnClickListener(null);
            playAllView = null;
            managerView.setOnClickListener(null);
            managerView = null;

            this.target = null;
        }
    }
}
