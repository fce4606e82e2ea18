/*
 * Binds the cover, title and description views of a user-zone playlist row into the target and
 * nulls them on unbind. Each bind call creates its own binding, which keeps the target until
 * unbind clears it.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class UserZoneItemView$$ViewBinder<T extends UserZoneItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UserZoneItemBinding<T>(target, finder, source);
  }

  protected static class UserZoneItemBinding<T extends UserZoneItemView> implements Unbinder {
    protected T target;

    protected UserZoneItemBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing or the view does not match the requested type; the
      // quoted name appears only in that error.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.tvTitle = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
