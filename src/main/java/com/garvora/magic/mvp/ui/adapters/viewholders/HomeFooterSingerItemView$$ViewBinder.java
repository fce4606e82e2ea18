/*
 * Connects a HomeFooterSingerItemView's image, name text and description text to views in the
 * source, and disconnects them. bind returns the Binding that did the lookups. unbind on it nulls
 * all three fields and then its own target, so it can run only once.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeFooterSingerItemView$$ViewBinder <T extends HomeFooterSingerItemView>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, final Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends HomeFooterSingerItemView> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup checks that the id exists and casts to the requested widget class. The
            // quoted field name appears in any error.
            target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivHead = null;
            target.tvName = null;
            target.tvDesc = null;

            this.target = null;
        }
    }
}
