/*
 * Connects CyTribeCreateFragment's view fields and click handlers to the inflated layout through
 * ButterKnife's Finder, and undoes that link on request. bind hands the work to FragmentUnbinder,
 * whose constructor looks up each view by id and assigns it to the fragment. It also wires btnAct,
 * ivTribeCoverImg and navBarBack to doNextOrFinish, setCoverImg and closeCurrent. unbind may run
 * only once after bind; it nulls the fragment's fields and detaches the three listeners.
 */
package com.garvora.magic.hy_cy.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyTribeCreateFragment$$ViewBinder<T extends CyTribeCreateFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The caller must keep the returned Unbinder and call unbind when the view goes away,
        // because it holds the only references needed to detach the listeners.
        return new FragmentUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target plus the three clickable views, because navBarBack has no field on the
     * fragment and each listener must be removed from the exact view it was set on.
     */
    protected static class FragmentUnbinder<T extends CyTribeCreateFragment> implements Unbinder {
        protected T target;
        private View coverImgView;
        private View btnActView;
        private View navBarBackView;

        protected FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView and findRequiredViewAsType fail when the id is missing from source;
            // the quoted text names the field or method in that failure message.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

            view = finder.findRequiredView(source, R.id.btnAct, "field 'btnAct' and method 'doNextOrFinish'");
            target.btnAct = finder.castView(view, R.id.btnAct, "field 'btnAct'");
            btnActView = view;
            // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
            // double tap runs doNextOrFinish once; this matters because each call can advance step
            // or start a network request.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.doNextOrFinish();
                }
            });

            target.etTribeName = finder.findRequiredViewAsType(source, R.id.etTribeName, "field 'etTribeName'", EditText.class);

            target.viewStepFirst = finder.findRequiredView(source, R.id.viewStepFirst, "field 'viewStepFirst'");

            view = finder.findRequiredView(source, R.id.ivTribeCoverImg, "field 'ivTribeCoverImg' and method 'setCoverImg'");
            target.ivTribeCoverImg = finder.castView(view, R.id.ivTribeCoverImg, "field 'ivTribeCoverImg'");
            coverImgView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.setCoverImg();
                }
            });

            target.viewStepSecond = finder.findRequiredView(source, R.id.viewStepSecond, "field 'viewStepSecond'");

            target.etTribeDesc = finder.findRequiredViewAsType(source, R.id.etTribeDesc, "field 'etTribeDesc'", EditText.class);

            target.cbAgree = finder.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);

            target.tvAgree = finder.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);

            target.viewStepFinish = finder.findRequiredView(source, R.id.viewStepFinish, "field 'viewStepFinish'");

            // Only the listener is bound here, since the fragment keeps no field for the back
            // button.
            view = finder.findRequiredView(source, R.id.navBarBack, "method 'closeCurrent'");
            navBarBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.closeCurrent();
                }
            });
        }

        @Override
        public void unbind() {
            // A second unbind finds target already null, and the exception reports that misuse
            // instead of letting it pass silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.btnAct = null;
            target.etTribeName = null;
            target.viewStepFirst = null;
            target.ivTribeCoverImg = null;
            target.viewStepSecond = null;
            target.etTribeDesc = null;
            target.cbAgree = null;
            target.tvAgree = null;
            target.viewStepFinish = null;

            // The anonymous listeners reference target, so removing them stops the views from
            // keeping the fragment reachable after its views are dropped.
            btnActView.setOnClickListener(null);
            btnActView = null;
            coverImgView.setOnClickListener(null);
            coverImgView = null;
            navBarBackView.setOnClickListener(null);
            navBarBackView = null;

            target = null;
        }
    }
}
