/*
 * Fills and clears the five view fields of a HomeHeaderPersonItemView from views found in a
 * source. The Binding made by bind resolves every id in its constructor: ivCover and btnPlay are
 * cast to ImageView, the two texts to TextView, and itemRoot stays a View. unbind then nulls each
 * field and its own target, after which another unbind throws.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeHeaderPersonItemView$$ViewBinder <T extends HomeHeaderPersonItemView>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, final Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends HomeHeaderPersonItemView> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            target.btnPlay = finder.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
            // itemRoot only receives a background, so a plain View is enough.
            target.itemRoot = finder.findRequiredView(source, R.id.itemRoot, "field 'itemRoot'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivCover = null;
            target.btnPlay = null;
            target.tvTitle = null;
            target.tvDesc = null;
            target.itemRoot = null;

            this.target = null;
        }
    }
}
