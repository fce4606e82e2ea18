/*
 * Binds SingerHeaderView's five view fields and attaches click handlers to four views: the head
 * image, the jump button, the description text and the show-more button. When a view is both a
 * field and a click source, the binding looks it up once, converts it for the field and keeps its
 * own copy. That copy lets unbind detach the listener. unbind clears the fields, then the
 * listeners, then target, and refuses a second call.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class SingerHeaderView$$ViewBinder<T extends SingerHeaderView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new SingerHeaderBinding<T>(target, finder, source);
    }

    protected static class SingerHeaderBinding<T extends SingerHeaderView> implements Unbinder {
        protected T target;

        /**
         * One reference per clickable view; these stay set until unbind, which needs them to
         * remove the listeners.
         */
        private View ivHeadView;
        private View btnJmpView;
        private View tvDescView;
        private View btnShowMoreView;

        protected SingerHeaderBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // The description names both the field and the method, so a missing view reports both
            // uses.
            View ivHead1 = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'showHeadBig'");
            // castView converts the found view to the field's type and fails with the field
            // description if the type does not match.
            target.ivHead = finder.castView(ivHead1, R.id.ivHead, "field 'ivHead'");
            ivHeadView = ivHead1;
            ivHead1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.showHeadBig(clicked);
                }
            });
            target.tvPopularityNum = finder.findRequiredViewAsType(source, R.id.tvPopularityNum, "field 'tvPopularityNum'", TextView.class);
            View btnJmp1 = finder.findRequiredView(source, R.id.btnJmp, "field 'btnJmp' and method 'openUserZone'");
            // btnJmp is typed as a plain View, so it is assigned without a cast.
            target.btnJmp = btnJmp1;
            btnJmpView = btnJmp1;
            btnJmp1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // openUserZone takes no argument, so the clicked view is not passed on.
                    target.openUserZone();
                }
            });
            target.btnFocus = finder.findRequiredViewAsType(source, R.id.btnFocus, "field 'btnFocus'", ImageView.class);
            View tvDesc1 = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc' and method 'showDes'");
            target.tvDesc = finder.castView(tvDesc1, R.id.tvDesc, "field 'tvDesc'");
            tvDescView = tvDesc1;
            tvDesc1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.showDes(clicked);
                }
            });
            // btnShowMore has no field on the target; it is found only so a listener can be
            // attached.
            View btnShowMore1 = finder.findRequiredView(source, R.id.btnShowMore, "method 'showMore'");
            btnShowMoreView = btnShowMore1;
            btnShowMoreView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.showMore(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            final T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.ivHead = null;
            target.tvPopularityNum = null;
            target.btnJmp = null;
            target.btnFocus = null;
            target.tvDesc = null;
            // Each listener reaches target through the final constructor parameter, so removing
            // the listeners drops those references.
            ivHeadView.setOnClickListener(null);
            ivHeadView = null;
            btnJmpView.setOnClickListener(null);
            btnJmpView = null;
            tvDescView.setOnClickListener(null);
            tvDescView = null;
            btnShowMoreView.setOnClickListener(null);
            btnShowMoreView = null;

            this.target = null;
        }
    }
}
