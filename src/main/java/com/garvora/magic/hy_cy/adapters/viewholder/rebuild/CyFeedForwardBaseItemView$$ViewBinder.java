/*
 * Wires the three views of the quoted original post in CyFeedForwardBaseItemView into the target's
 * fields, and clears them again on unbind. The parent unbinder's constructor binds the shared
 * views first. The three lookups here are required, so a layout missing any of these ids fails at
 * bind time. On unbind, the parent's unbind runs before these fields are nulled.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;

public class CyFeedForwardBaseItemView$$ViewBinder<T extends CyFeedForwardBaseItemView> extends CyFeedCommBaseItemView$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new CyFeedForwardBaseItemViewUnbinder<>(target, finder, source);
  }

  protected static class CyFeedForwardBaseItemViewUnbinder<T extends CyFeedForwardBaseItemView>
      extends CyFeedCommBaseItemViewUnbinder<T> {
    protected CyFeedForwardBaseItemViewUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      // findRequiredViewAsType finds the view and casts it in one step; the quoted field name
      // appears in the error raised if the id is missing or of the wrong type.
      target.tvItemOrgTitle = finder.findRequiredViewAsType(source, R.id.tvItemOrgTitle, "field 'tvItemOrgTitle'", TextView.class);
      target.tvItemOrgSummary = finder.findRequiredViewAsType(source, R.id.tvItemOrgSummary, "field 'tvItemOrgSummary'", TextView.class);
      target.viewFeedOrg = finder.findRequiredView(source, R.id.viewFeedOrg, "field 'viewFeedOrg'");
    }

    @Override
    public void unbind() {
      final T target = this.target;

      super.unbind();
      target.tvItemOrgTitle = null;
      target.tvItemOrgSummary = null;
      target.viewFeedOrg = null;
    }
  }
}
