/*
 * Binds the one extra view of the forwarded-video item, its card container, after the base forward
 * views, and nulls that field after the parent's unbind. The lookup is required, so the video
 * layout must contain this id.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyFeedForwardVideoItemView$$ViewBinder<T extends CyFeedForwardVideoItemView> extends CyFeedForwardBaseItemView$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new CyFeedForwardVideoItemViewUnbinder<>(target, finder, source);
  }

  protected static class CyFeedForwardVideoItemViewUnbinder<T extends CyFeedForwardVideoItemView>
      extends CyFeedForwardBaseItemViewUnbinder<T> {
    protected CyFeedForwardVideoItemViewUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      target.viewCustom = finder.findRequiredView(source, R.id.viewCustom, "field 'viewCustom'");
    }

    @Override
    public void unbind() {
      final T target = this.target;

      super.unbind();
      target.viewCustom = null;
    }
  }
}
