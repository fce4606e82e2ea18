/*
 * Attaches the fragment's layout views to its fields and sends taps on three of them to its
 * handler methods. `bind` creates a `Bindings` object whose constructor looks up each view by
 * resource id through the finder's required lookups, stores it on the target and attaches click
 * listeners. The returned `Unbinder` is meant to be called once when the views go away; it nulls
 * every bound field on the target, removes the three listeners and then refuses a second call.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class SingerApplyFragment$$ViewBinder<T extends com.garvora.magic.fragments.SingerApplyFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each call builds a fresh `Bindings` that holds the target until `unbind` runs.
        return new SingerApplyFragment$$ViewBinder.Bindings<>(target, finder, source);
    }

    protected static class Bindings<T extends com.garvora.magic.fragments.SingerApplyFragment> implements Unbinder {
        protected T target;

        /**
         * The three clickable views are held here, apart from the target's fields, so that
         * `unbind` can still reach them to remove their listeners after those fields are nulled.
         */
        private View btnVerCodeView;

        private View tvBindWeiBoView;

        private View btnFinishView;

        protected Bindings(final T target, Finder finder, Object source) {
            this.target = target;

            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.etName = finder.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
            target.etPhone = finder.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
            target.etVerCode = finder.findRequiredViewAsType(source, R.id.etVerCode, "field 'etVerCode'", EditText.class);
            // Clickable views are found untyped first so that the same reference can carry the
            // listener, then cast for the field; the description names both the field and the
            // method for the finder's error text.
            btnVerCodeView = finder.findRequiredView(source, R.id.btnVerCode, "field 'btnVerCode' and method 'onBtnVerCodeClick'");
            target.btnVerCode = (TextView) finder.castView(btnVerCodeView, R.id.btnVerCode, "field 'btnVerCode'");
            // `DebouncingOnClickListener` drops rapid repeat taps, so a quick double tap reaches
            // `onBtnVerCodeClick` once.
            btnVerCodeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onBtnVerCodeClick();
                }
            });
            target.cbSex = finder.findRequiredViewAsType(source, R.id.cbSex, "field 'cbSex'", CheckBox.class);
            target.etIdCard = finder.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
            target.etRealName = finder.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
            tvBindWeiBoView = finder.findRequiredView(source, R.id.tvBindWeiBo, "field 'tvBindWeiBo' and method 'bindWeiBo'");
            target.tvBindWeiBo = (TextView) finder.castView(tvBindWeiBoView, R.id.tvBindWeiBo, "field 'tvBindWeiBo'");
            tvBindWeiBoView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.bindWeiBo(view);
                }
            });
            btnFinishView = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onSubmit'");
            // `btnFinish` is declared as a plain `View` on the fragment, so no cast is needed
            // here.
            target.btnFinish = btnFinishView;
            btnFinishView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onSubmit(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Because the last step nulls `target`, a second call lands here and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navBarBack = null;
            target.etName = null;
            target.etPhone = null;
            target.etVerCode = null;
            target.btnVerCode = null;
            target.cbSex = null;
            target.etIdCard = null;
            target.etRealName = null;
            target.tvBindWeiBo = null;
            target.btnFinish = null;

            // Listeners are removed so that the held views no longer keep the fragment reachable
            // after unbinding.
            btnVerCodeView.setOnClickListener(null);
            btnVerCodeView = null;
            tvBindWeiBoView.setOnClickListener(null);
            tvBindWeiBoView = null;
            btnFinishView.setOnClickListener(null);
            btnFinishView = null;

            this.target = null;
        }
    }
}
