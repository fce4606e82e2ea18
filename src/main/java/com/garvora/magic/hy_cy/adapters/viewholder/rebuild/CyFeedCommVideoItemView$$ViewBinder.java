/*
 * Binds the one video-specific view, viewCustom, of a video feed item on top of the base feed-item
 * bindings. On unbind it releases the base bindings before nulling that field.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyFeedCommVideoItemView$$ViewBinder<T extends CyFeedCommVideoItemView> extends CyFeedCommBaseItemView$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new CyFeedCommVideoItemViewUnbinder<>(target, finder, source);
  }

  protected static class CyFeedCommVideoItemViewUnbinder<T extends CyFeedCommVideoItemView> extends CyFeedCommBaseItemView$$ViewBinder.CyFeedCommBaseItemViewUnbinder<T> {
    protected CyFeedCommVideoItemViewUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      target.viewCustom = finder.findRequiredView(source, R.id.viewCustom, "field 'viewCustom'");
    }

    @Override
    public void unbind() {
      // Read before super.unbind() so viewCustom can still be cleared afterwards.
      T target = this.target;
      super.unbind();
      target.viewCustom = null;
    }
  }
}
