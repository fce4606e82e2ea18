/*
 * Connects the three view fields of a CyUserZoneFeedItemView to views found in a source object,
 * and later clears them. bind returns an unbinder whose constructor looks up the cover and both
 * text views at once. Calling unbind nulls those fields and drops the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyUserZoneFeedItemView$$ViewBinder<T extends CyUserZoneFeedItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CyUserZoneFeedItemView$$ViewBinder.CyUserZoneFeedItemViewUnbinder<>(target, finder, source);
    }

    protected static class CyUserZoneFeedItemViewUnbinder<T extends CyUserZoneFeedItemView> implements Unbinder {
        protected T target;

        protected CyUserZoneFeedItemViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A missing id or a view of another type fails here, reporting the quoted field name.
            target.ivItemCover = finder.findRequiredViewAsType(source, R.id.ivItemCover,"field 'ivItemCover'", ImageView.class);
            target.tvItemContentTitle = finder.findRequiredViewAsType(source, R.id.tvItemContentTitle,"field 'tvItemContentTitle'", TextView.class);
            target.tvItemContentSummary = finder.findRequiredViewAsType(source, R.id.tvItemContentSummary,"field 'tvItemContentSummary'", TextView.class);
        }

        @Override
        public void unbind(){
            T target = this.target;
            if(target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ivItemCover = null;
            target.tvItemContentTitle = null;
            target.tvItemContentSummary = null;

            // Nulling the target last is what turns a repeated unbind into the
            // IllegalStateException above.
            this.target = null;
        }
    }
}
