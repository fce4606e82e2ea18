/*
 * Connects the four view fields of a CyTribeUserItemView to views found in a source object, and
 * later clears them. bind creates an unbinder whose constructor does all the lookups at once.
 * Calling unbind on that unbinder nulls the fields and drops its reference to the target, so a
 * second unbind throws IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyTribeUserItemView$$ViewBinder<T extends CyTribeUserItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CyTribeUserItemView$$ViewBinder.CyTribeUserItemViewUnbinder<>(target, finder, source);
    }

    protected static class CyTribeUserItemViewUnbinder<T extends CyTribeUserItemView> implements Unbinder {
        protected T target;

        protected CyTribeUserItemViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each findRequired call gets the field description that it reports if the id is not
            // found. btnMore is looked up as a plain View with no type check, unlike the other
            // three.
            target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover,"field 'ivCover'", ImageView.class);
            target.btnMore = finder.findRequiredView(source, R.id.btnMore,"field 'btnMore'");
            target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName,"field 'tvUserName'", TextView.class);
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc,"field 'tvDesc'", TextView.class);
        }

        @Override
        public void unbind(){
            T target = this.target;
            if(target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.ivCover = null;
            target.btnMore = null;
            target.tvUserName = null;
            target.tvDesc = null;

            // Clearing the target last is what makes a repeated unbind fail the null check above,
            // rather than nulling the fields twice.
            this.target = null;
        }
    }
}
