/*
 * Binds and releases the cover ImageView and title TextView of a GenresItemView. The Binding
 * constructor looks both up by id in the source and casts them. The same Binding later nulls them
 * in unbind, so the target no longer holds the views.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class GenresItemView$$ViewBinder <T extends GenresItemView>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, final Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends GenresItemView> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A nulled target marks a finished unbind, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.tvTitle = null;

            this.target = null;
        }
    }
}
