/*
 * Connects the cover image and title fields of a CyUserZoneTribeItemView to views found in a
 * source object. bind returns an unbinder that does both lookups in its constructor. Its unbind
 * nulls the fields and then its own target, so a second unbind throws IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyUserZoneTribeItemView$$ViewBinder<T extends CyUserZoneTribeItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CyUserZoneTribeItemView$$ViewBinder.CyUserZoneTribeItemViewUnbinder<>(target, finder, source);
    }

    protected static class CyUserZoneTribeItemViewUnbinder<T extends CyUserZoneTribeItemView> implements Unbinder {
        protected T target;

        protected CyUserZoneTribeItemViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover,"field 'ivCover'", ImageView.class);
            target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle,"field 'tvItemTitle'", TextView.class);
        }

        @Override
        public void unbind(){
            T target = this.target;
            if(target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ivCover = null;
            target.tvItemTitle = null;

            // After this line the unbinder holds no view reference and cannot be reused.
            this.target = null;
        }
    }
}
