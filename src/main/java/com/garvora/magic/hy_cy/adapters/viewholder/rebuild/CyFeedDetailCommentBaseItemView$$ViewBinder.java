/*
 * Wires the comment row's views and tap handlers to a CyFeedDetailCommentBaseItemView and undoes
 * that wiring on unbind. bind returns an unbinder whose constructor looks up eight views by id and
 * assigns each to its field. It also attaches debounced click listeners to four of them, which
 * forward to onHeadClick, onTitleClick, onCommentPicClick and onThumbClick. Subclass unbinders
 * call this constructor first and then add their own views. Their unbind calls this unbind before
 * clearing their own fields.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class CyFeedDetailCommentBaseItemView$$ViewBinder<T extends CyFeedDetailCommentBaseItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CyFeedDetailCommentBaseItemViewUnbinder<>(target, finder, source);
  }

  protected static class CyFeedDetailCommentBaseItemViewUnbinder<T extends CyFeedDetailCommentBaseItemView> implements Unbinder {
    /**
     * Protected so subclass unbinders can read the target before this unbind sets it to null.
     */
    protected T target;

    /**
     * Each of the four views with a listener is kept in a field so unbind can detach that listener
     * later.
     */
    private View coverClickView;

    private View titleClickView;

    private View commentPicClickView;

    private View thumbClickView;

    protected CyFeedDetailCommentBaseItemViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click listener. findRequiredView throws when the
      // id is missing from the layout, and the description string names what needed it.
      view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'onHeadClick'");
      target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
      coverClickView = view;
      // DebouncingOnClickListener ignores a tap that comes too quickly after the previous one, so
      // a quick double tap reaches onHeadClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHeadClick();
        }
      });
      target.tvItemAuthor = finder.findRequiredViewAsType(source, R.id.tvItemAuthor, "field 'tvItemAuthor'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onTitleClick'");
      target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
      titleClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTitleClick();
        }
      });
      target.tvItemNum = finder.findRequiredViewAsType(source, R.id.tvItemNum, "field 'tvItemNum'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
      view = finder.findRequiredView(source, R.id.ivCommentPic, "field 'ivCommentPic' and method 'onCommentPicClick'");
      target.ivCommentPic = finder.castView(view, R.id.ivCommentPic, "field 'ivCommentPic'");
      commentPicClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCommentPicClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvThumb, "field 'tvThumb' and method 'onThumbClick'");
      target.tvThumb = finder.castView(view, R.id.tvThumb, "field 'tvThumb'");
      thumbClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onThumbClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of touching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvItemAuthor = null;
      target.tvTitle = null;
      target.tvItemNum = null;
      target.tvDate = null;
      target.tvDesc = null;
      target.ivCommentPic = null;
      target.tvThumb = null;

      // Removing the listeners drops their references to the target, so the views no longer keep
      // it reachable.
      coverClickView.setOnClickListener(null);
      coverClickView = null;
      titleClickView.setOnClickListener(null);
      titleClickView = null;
      commentPicClickView.setOnClickListener(null);
      commentPicClickView = null;
      thumbClickView.setOnClickListener(null);
      thumbClickView = null;

      this.target = null;
    }
  }
}
