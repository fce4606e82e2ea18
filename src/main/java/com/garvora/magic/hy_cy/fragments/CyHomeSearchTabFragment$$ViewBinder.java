/*
 * Butter Knife binder for CyHomeSearchTabFragment. Bind assigns the five required views and
 * attaches debounced click handlers on the close, search and clear views, which call onClose,
 * onSearch and onClear. It keeps those three views so unbind can detach their listeners. Unbind
 * nulls every bound field and the stored target, so a second call throws.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyHomeSearchTabFragment$$ViewBinder<T extends CyHomeSearchTabFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Bindings<>(target, finder, source);
    }

    protected static class Bindings<T extends CyHomeSearchTabFragment> implements Unbinder {
        /**
         * Clicked views kept only so unbind can remove their listeners.
         */
        private View clearView;
        protected T target;
        private View closeView;
        private View searchView;

        protected Bindings(final T target, Finder finder, Object source) {
            this.target = target;
            target.etKeyWord = finder.findRequiredViewAsType(source, R.id.etKeyWord, "field 'etKeyWord'", EditText.class);
            target.searchHotGroupView = finder.findRequiredViewAsType(source, R.id.searchHotGroupView, "field 'searchHotGroupView'", LinearLayout.class);
            target.viewTips = finder.findRequiredViewAsType(source, R.id.viewTips, "field 'viewTips'", RelativeLayout.class);
            target.viewTab = finder.findRequiredViewAsType(source, R.id.viewTab, "field 'viewTab'", TabLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
            View view = finder.findRequiredView(source, R.id.tvMenuLeft, "method 'onClose'");
            this.closeView = view;
            // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks, so one tap
            // calls the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClose();
                }
            });
            view = finder.findRequiredView(source, R.id.tvMenuRight, "method 'onSearch'");
            this.searchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSearch();
                }
            });
            view = finder.findRequiredView(source, R.id.btnClear, "method 'onClear'");
            this.clearView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClear();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran; this binding cannot be reused.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.etKeyWord = null;
            target.searchHotGroupView = null;
            target.viewTips = null;
            target.viewTab = null;
            target.viewPager = null;
            // Removing the listeners stops these views from calling into the fragment after it is
            // unbound.
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.target = null;
        }
    }
}
