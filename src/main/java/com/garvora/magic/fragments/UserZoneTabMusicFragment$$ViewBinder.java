/*
 * Extends the base pull-recycler binding with the tvEmpty text view of the music tab. unbind runs
 * the base unbind first and then clears tvEmpty.
 */
package com.garvora.magic.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;

public class UserZoneTabMusicFragment$$ViewBinder<T extends UserZoneTabMusicFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new UserZoneTabMusicFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends UserZoneTabMusicFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected Binding(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
      // The target is kept in a local before super.unbind(), and tvEmpty is cleared through that
      // local.
      T target = this.target;
      super.unbind();

      target.tvEmpty = null;
    }
  }
}
