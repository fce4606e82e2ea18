/*
 * Resolves a HomePersonItemView's cover, play button, title, description and root views by id, and
 * releases them later. bind returns a Binding that does all five lookups in its constructor and
 * keeps the target. Its unbind nulls those fields and then drops the target, so a repeated unbind
 * throws IllegalStateException.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomePersonItemView$$ViewBinder <T extends HomePersonItemView>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, final Object source) {
        return new Binding<>(target, finder, source);
    }

    protected static class Binding<T extends HomePersonItemView> implements Unbinder {
        protected T target;

        protected Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
            // The play button is cast to ImageView because the view sets its image resource, not
            // just a background.
            target.btnPlay = finder.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
            // itemRoot stays a plain View, as it only receives a background.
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
