/*
 * Connects the single title field of a CyVoteShowItemView to a view found in a source object. bind
 * returns an unbinder whose constructor does the lookup. Its unbind nulls the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyVoteShowItemView$$ViewBinder<T extends CyVoteShowItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CyVoteShowItemView$$ViewBinder.CyVoteShowItemViewUnbinder<>(target, finder, source);
    }

    protected static class CyVoteShowItemViewUnbinder<T extends CyVoteShowItemView> implements Unbinder {
        protected T target;

        protected CyVoteShowItemViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The lookup fails here if tvItemTitle is missing or is not a TextView.
            target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle,"field 'tvItemTitle'", TextView.class);
        }

        @Override
        public void unbind(){
            T target = this.target;
            if(target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.tvItemTitle = null;

            this.target = null;
        }
    }
}
