/*
 * Looks up, and later clears, the six views a HomeHeaderDailyItemView uses: cover, more button,
 * title, description, play disk and root. bind builds a Binding that resolves them all immediately
 * and keeps the target. unbind then nulls each field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeHeaderDailyItemView$$ViewBinder <T extends HomeHeaderDailyItemView>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, final Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends HomeHeaderDailyItemView> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            // btnMore, viewPlayDisk and viewRoot only get visibility or background changes, so
            // they are taken as plain View without a type cast. The other three are cast to
            // ImageView or TextView.
            target.btnMore = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
            target.viewPlayDisk = finder.findRequiredView(source, R.id.viewPlayDisk, "field 'viewPlayDisk'");
            target.viewRoot = finder.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.btnMore = null;
            target.tvTitle = null;
            target.tvDesc = null;
            target.viewPlayDisk = null;
            target.viewRoot = null;

            this.target = null;
        }
    }
}
