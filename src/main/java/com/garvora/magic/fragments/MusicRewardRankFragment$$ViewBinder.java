/*
 * Extends the base pull-to-refresh binder with MusicRewardRankFragment's nav bar and empty-tips
 * views. The base binding resolves its own views first, and this constructor then adds two
 * required lookups. unbind lets the base clear its part before nulling these two fields.
 */
package com.garvora.magic.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class MusicRewardRankFragment$$ViewBinder<T extends MusicRewardRankFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MusicRewardRankFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends MusicRewardRankFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    protected Binding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.tvEmptyTips = finder.findRequiredView(source, R.id.tvEmptyTips, "field 'tvEmptyTips'");
    }

    @Override
    public void unbind() {
      // Read before super.unbind, so the fields below can still be nulled even if the base clears
      // its own reference.
      T target = this.target;

      super.unbind();

      target.navBarBack = null;
      target.tvEmptyTips = null;
    }
  }
}
