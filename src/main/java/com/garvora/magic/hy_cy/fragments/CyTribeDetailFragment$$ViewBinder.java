/*
 * Binds CyTribeDetailFragment's view fields and click handlers to views found in a layout source,
 * and later undoes that binding. bind hands the work to ViewBindings, whose constructor looks up
 * each required view by id, stores it in the target's field, and attaches debounced click
 * listeners to the exit button and the two "more" views. Those three views are kept so that unbind
 * can detach their listeners. unbind then clears every field and the target, so a second call
 * throws.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class CyTribeDetailFragment$$ViewBinder<T extends CyTribeDetailFragment>
        implements ViewBinder<T> {

    /**
     * Each call builds a new ViewBindings, and the returned Unbinder is the only handle that can
     * undo that binding.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewBindings<>(target, finder, source);
    }

    protected static class ViewBindings<T extends CyTribeDetailFragment>
            implements Unbinder {
        protected T target;

        /**
         * These three views are held only so unbind can remove their click listeners.
         * view2131690217 is the exit button, while the other two are the viewMoreAdmin and
         * viewMoreMember views, which have no field on the target.
         */
        private View view2131690217;
        private View view2131690211;
        private View view2131690214;

        protected ViewBindings(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Every lookup is required, so the layout must contain each id with a compatible view
            // type or binding fails; the quoted text only describes the field in the error
            // message.
            target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.tvTribeName = finder.findRequiredViewAsType(source, R.id.tvTribeName, "field 'tvTribeName'", TextView.class);
            target.tvTribeCreateAt = finder.findRequiredViewAsType(source, R.id.tvTribeCreateAt, "field 'tvTribeCreateAt'", TextView.class);
            target.tvTribeDesc = finder.findRequiredViewAsType(source, R.id.tvTribeDesc, "field 'tvTribeDesc'", TextView.class);
            target.tvTribeAdminNum = finder.findRequiredViewAsType(source, R.id.tvTribeAdminNum, "field 'tvTribeAdminNum'", TextView.class);
            target.rvTribeAdmins = finder.findRequiredViewAsType(source, R.id.rvTribeAdmins, "field 'rvTribeAdmins'", RecyclerView.class);
            target.tvTribeMemberNum = finder.findRequiredViewAsType(source, R.id.tvTribeMemberNum, "field 'tvTribeMemberNum'", TextView.class);
            target.rvTribeMembers = finder.findRequiredViewAsType(source, R.id.rvTribeMembers, "field 'rvTribeMembers'", RecyclerView.class);
            // One lookup serves both the btnTribeExit field and the doTribeExit handler, which is
            // why the description names both.
            view = finder.findRequiredView(source, R.id.btnTribeExit, "field 'btnTribeExit' and method 'doTribeExit'");
            target.btnTribeExit = finder.castView(view, R.id.btnTribeExit, "field 'btnTribeExit'");
            view2131690217 = view;
            // The debouncing listener drops rapid repeat taps, so one quick double tap does not
            // run doTribeExit twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.doTribeExit(p0);
                }
            });
            // This view is bound only for its click handler; no target field receives it.
            view = finder.findRequiredView(source, R.id.viewMoreAdmin, "method 'openAdmins'");
            view2131690211 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.openAdmins();
                }
            });
            view = finder.findRequiredView(source, R.id.viewMoreMember, "method 'openMembers'");
            view2131690214 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.openMembers();
                }
            });
        }

        @Override
        public void unbind() {
            // Reading the target into a local and null-checking it makes a second unbind fail
            // loudly instead of silently doing nothing.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.navBarBack = null;
            target.ivCover = null;
            target.tvTribeName = null;
            target.tvTribeCreateAt = null;
            target.tvTribeDesc = null;
            target.tvTribeAdminNum = null;
            target.rvTribeAdmins = null;
            target.tvTribeMemberNum = null;
            target.rvTribeMembers = null;
            target.btnTribeExit = null;

            // Removing the listeners stops these views from keeping a reference to the fragment
            // after unbinding.
            view2131690217.setOnClickListener(null);
            view2131690217 = null;
            view2131690211.setOnClickListener(null);
            view2131690211 = null;
            view2131690214.setOnClickListener(null);
            view2131690214 = null;

            // A null target marks these bindings as cleared for the check at the top of unbind.
            this.target = null;
        }
    }
}
