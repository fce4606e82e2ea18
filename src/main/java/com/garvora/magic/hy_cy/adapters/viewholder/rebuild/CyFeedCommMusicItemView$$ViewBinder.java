/*
 * Adds the music block's cover, title, description and container views to the shared feed-item
 * bindings of the base binder, and clears them after the base on unbind.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyFeedCommMusicItemView$$ViewBinder<T extends CyFeedCommMusicItemView> extends CyFeedCommBaseItemView$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CyFeedCommMusicItemViewUnbinder<>(target, finder, source);
    }

    /*------------------------------------------------------------
                           BindUnBinder
    -------------------------------------------------------------*/

    protected static class CyFeedCommMusicItemViewUnbinder <T extends CyFeedCommMusicItemView> extends CyFeedCommBaseItemViewUnbinder<T> {
        protected CyFeedCommMusicItemViewUnbinder(T target, Finder finder, Object source) {
            // The base fields are bound first, so the music layout needs all the base ids as well
            // as these four.
            super(target, finder, source);
            target.ivItemCover = finder.findRequiredViewAsType(
                    source, R.id.ivItemCover, "field 'ivItemCover'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(
                    source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(
                    source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
            // Found as a plain View with no type check, matching the View type of the viewCustom
            // field.
            target.viewCustom = finder.findRequiredView(source, R.id.viewCustom, "field 'viewCustom'");

        }

        @Override
        public void unbind() {
            // Saved before super.unbind(), which nulls this.target or throws if the bindings were
            // already cleared; if it throws, these four fields are left as they were.
            T target = this.target;

            super.unbind();

            target.ivItemCover = null;
            target.tvTitle = null;
            target.tvDesc = null;
            target.viewCustom = null;
        }

    }

}
