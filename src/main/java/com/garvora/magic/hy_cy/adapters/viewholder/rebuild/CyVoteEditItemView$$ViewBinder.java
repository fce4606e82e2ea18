/*
 * Connects the edit field and delete button of a CyVoteEditItemView to views found in a source
 * object. bind returns an unbinder that looks both up in its constructor. Its unbind nulls them
 * and drops the target, so calling unbind again throws IllegalStateException.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyVoteEditItemView$$ViewBinder<T extends CyVoteEditItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CyVoteEditItemView$$ViewBinder.CyVoteEditItemViewUnbinder<>(target, finder, source);
    }

    protected static class CyVoteEditItemViewUnbinder<T extends CyVoteEditItemView> implements Unbinder {
        protected T target;

        protected CyVoteEditItemViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.etItemVote = finder.findRequiredViewAsType(source, R.id.etItemVote,"field 'etItemVote'", EditText.class);
            // The delete button is fetched as an ImageView, matching the field's declared type.
            target.btnItemVoteDel = finder.findRequiredViewAsType(source, R.id.btnItemVoteDel,"field 'btnItemVoteDel'", ImageView.class);
        }

        @Override
        public void unbind(){
            T target = this.target;
            if(target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.etItemVote = null;
            target.btnItemVoteDel = null;

            this.target = null;
        }
    }
}
