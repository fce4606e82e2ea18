/*
 * Binds a HelpInfoFragment's views and later releases them. bind creates a ViewBinderUnbinder,
 * whose constructor looks up each view id in the inflated layout and writes it into the matching
 * fragment field. unbind then nulls those same fields and drops the fragment reference. The two
 * steps must run in that order, and unbind may run only once per bind.
 */
package com.garvora.magic.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

/**
 * Typed on HelpInfoFragment and its subclasses, so it can write straight into the fragment's
 * non-private view fields.
 */
public class HelpInfoFragment$$ViewBinder<T extends HelpInfoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned object does the binding in its constructor and keeps the fragment reference
        // that unbind later clears.
        return new ViewBinderUnbinder<>(target, finder, source);
    }

    protected static class ViewBinderUnbinder<T extends HelpInfoFragment> implements Unbinder {
        protected T target;

        /**
         * Lookups run one after another. A required id missing from the layout makes
         * findRequiredView fail, and the quoted field name is used only in that failure message.
         * Fields listed after the missing id are then never assigned.
         */
        protected ViewBinderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.tvVersionName = finder.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
            target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
            target.tvUserInfo = finder.findRequiredViewAsType(source, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
            // llUserInfo is bound as a plain View with no type check, which matches its declared
            // View type in the fragment.
            target.llUserInfo = finder.findRequiredView(source, R.id.llUserInfo, "field 'llUserInfo'");
            target.tvPhoneInfo = finder.findRequiredViewAsType(source, R.id.tvPhoneInfo, "field 'tvPhoneInfo'", TextView.class);
            target.tvHelp1 = finder.findRequiredViewAsType(source, R.id.tvHelp1, "field 'tvHelp1'", TextView.class);
            target.tvHelp2 = finder.findRequiredViewAsType(source, R.id.tvHelp2, "field 'tvHelp2'", TextView.class);
            target.tvHelp3 = finder.findRequiredViewAsType(source, R.id.tvHelp3, "field 'tvHelp3'", TextView.class);
            target.tvHelp4 = finder.findRequiredViewAsType(source, R.id.tvHelp4, "field 'tvHelp4'", TextView.class);
            target.tvHelp5 = finder.findRequiredViewAsType(source, R.id.tvHelp5, "field 'tvHelp5'", TextView.class);
            target.tvHelp6 = finder.findRequiredViewAsType(source, R.id.tvHelp6, "field 'tvHelp6'", TextView.class);
            target.tvHelp7 = finder.findRequiredViewAsType(source, R.id.tvHelp7, "field 'tvHelp7'", TextView.class);
            target.tvHelp8 = finder.findRequiredViewAsType(source, R.id.tvHelp8, "field 'tvHelp8'", TextView.class);
            target.tvHelp9 = finder.findRequiredViewAsType(source, R.id.tvHelp9, "field 'tvHelp9'", TextView.class);
            target.tvHelp10 = finder.findRequiredViewAsType(source, R.id.tvHelp10, "field 'tvHelp10'", TextView.class);
            target.tvHelp11 = finder.findRequiredViewAsType(source, R.id.tvHelp11, "field 'tvHelp11'", TextView.class);
        }

        @Override
        public void unbind() {
            // Using target as the marker makes a second call fail loudly rather than nulling
            // fields on an unbound fragment.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navBarBack = null;
            target.tvVersionName = null;
            target.ivHead = null;
            target.tvUserInfo = null;
            target.llUserInfo = null;
            target.tvPhoneInfo = null;
            target.tvHelp1 = null;
            target.tvHelp2 = null;
            target.tvHelp3 = null;
            target.tvHelp4 = null;
            target.tvHelp5 = null;
            target.tvHelp6 = null;
            target.tvHelp7 = null;
            target.tvHelp8 = null;
            target.tvHelp9 = null;
            target.tvHelp10 = null;
            target.tvHelp11 = null;

            // Releasing the fragment lets it be collected and arms the already-cleared check above
            // for any later call.
            target = null;
        }
    }
}
