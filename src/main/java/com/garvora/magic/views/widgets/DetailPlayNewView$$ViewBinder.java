/*
 * Binds DetailPlayNewView to its layout in the ButterKnife manner. bind creates a Binding, which
 * looks up five required views in source, stores three of them in the target's fields, and
 * attaches debounced click listeners that call the target's handler methods. unbind clears those
 * fields, detaches every listener and drops the target, so the binding can be undone only once.
 */
package com.garvora.magic.views.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class DetailPlayNewView$$ViewBinder<T extends com.garvora.magic.views.widgets.DetailPlayNewView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends com.garvora.magic.views.widgets.DetailPlayNewView> implements Unbinder {
        protected T target;

        private View viewBtnPlayMode;

        private View viewBtnPlayQueue;

        private View viewBtnPlayControl;

        private View viewBtnPlayPrevious;

        private View viewBtnPlayNext;

        protected Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string names the field and method, which findRequiredView uses in
            // its error report if the view is missing.
            view = finder.findRequiredView(source, R.id.btnPlayMode, "field 'btnPlayMode' and method 'btnPlayMode'");
            target.btnPlayMode = finder.castView(view, R.id.btnPlayMode, "field 'btnPlayMode'");
            viewBtnPlayMode = view;
            // ButterKnife's debouncing listener filters rapid repeated clicks before calling
            // doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.btnPlayMode();
                }
            });
            view = finder.findRequiredView(source, R.id.btnPlayQueue, "field 'btnPlayQueue' and method 'btnPlayQueue'");
            target.btnPlayQueue = finder.castView(view, R.id.btnPlayQueue, "field 'btnPlayQueue'");
            viewBtnPlayQueue = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // btnPlayQueue is the only handler that receives the clicked view.
                    target.btnPlayQueue(v);
                }
            });
            view = finder.findRequiredView(source, R.id.btnPlayControl, "field 'btnPlayControl' and method 'btnPlayControl'");
            target.btnPlayControl = finder.castView(view, R.id.btnPlayControl, "field 'btnPlayControl'");
            viewBtnPlayControl = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.btnPlayControl();
                }
            });
            // Previous and next have no target fields. Their views are kept only so unbind can
            // detach the listeners.
            view = finder.findRequiredView(source, R.id.btnPlayPrevious, "method 'btnPlayPrevious'");
            viewBtnPlayPrevious = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.btnPlayPrevious();
                }
            });
            view = finder.findRequiredView(source, R.id.btnPlayNext, "method 'btnPlayNext'");
            viewBtnPlayNext = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.btnPlayNext();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // this.target is set to null at the end, so a second unbind call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.btnPlayMode = null;
            target.btnPlayQueue = null;
            target.btnPlayControl = null;

            // Removing the listeners stops the views from keeping a reference to the target.
            viewBtnPlayMode.setOnClickListener(null);
            viewBtnPlayMode = null;
            viewBtnPlayQueue.setOnClickListener(null);
            viewBtnPlayQueue = null;
            viewBtnPlayControl.setOnClickListener(null);
            viewBtnPlayControl = null;
            viewBtnPlayPrevious.setOnClickListener(null);
            viewBtnPlayPrevious = null;
            viewBtnPlayNext.setOnClickListener(null);
            viewBtnPlayNext = null;

            this.target = null;
        }
    }
}
