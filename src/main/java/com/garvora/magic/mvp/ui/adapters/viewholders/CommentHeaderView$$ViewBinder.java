/*
 * Binds the hot-comment list of a CommentHeaderView. bind returns an unbinder whose constructor
 * finds rvCommentHot and stores it in the view. Its unbind clears that field and its own target,
 * and throws if called a second time.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CommentHeaderView$$ViewBinder<T extends CommentHeaderView>
      implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new CommentHeaderView$$ViewBinder.CommentHeaderViewUnbinder<>(target, finder, source);
    }

    
    protected static class CommentHeaderViewUnbinder<T extends CommentHeaderView>
            implements Unbinder {
        protected T target;

        protected CommentHeaderViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A missing rvCommentHot, or another widget type under that id, makes the lookup fail
            // at bind time.
            target.rvCommentHot = finder.findRequiredViewAsType(source, R.id.rvCommentHot,
                    "field 'rvCommentHot'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rvCommentHot = null;

            this.target = null;
        }
    }
}
