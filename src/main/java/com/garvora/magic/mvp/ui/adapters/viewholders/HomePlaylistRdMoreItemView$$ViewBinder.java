/*
 * Binds a HomePlaylistRdMoreItemView's cover image, popularity text and name text to views in a
 * source, and unbinds them. bind creates the Binding that resolves all three ids, each failing by
 * field name if missing. unbind clears the fields and the target, so unbind works just once.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomePlaylistRdMoreItemView$$ViewBinder <T extends HomePlaylistRdMoreItemView>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, final Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends HomePlaylistRdMoreItemView> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            // tvPopularityNum must be a TextView, since both its text and its visibility are
            // changed.
            target.tvPopularityNum = finder.findRequiredViewAsType(source, R.id.tvPopularityNum, "field 'tvPopularityNum'", TextView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.tvPopularityNum = null;
            target.tvName = null;

            this.target = null;
        }
    }
}
