/*
 * Attaches a GenresHeaderView's three view fields to the matching views in a source and detaches
 * them again. bind does every lookup at once inside the Binding constructor and returns that
 * Binding, and unbind must be called on it at most once.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class GenresHeaderView$$ViewBinder <T extends GenresHeaderView>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, final Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends GenresHeaderView> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredView fails with the quoted field name when the id is missing. Only
            // tvGenresMore is also checked as a TextView; the other two stay plain View.
            target.viewHeadShade = finder.findRequiredView(source, R.id.viewHeadShade, "field 'viewHeadShade'");
            target.tvGenresMore = finder.findRequiredViewAsType(source, R.id.tvGenresMore, "field 'tvGenresMore'", TextView.class);
            target.rlHomePlaylistMore = finder.findRequiredView(source, R.id.rlHomePlaylistMore, "field 'rlHomePlaylistMore'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind nulls target, so a second call throws here instead of running
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.viewHeadShade = null;
            target.tvGenresMore = null;
            target.rlHomePlaylistMore = null;

            this.target = null;
        }
    }
}
