/*
 * Binds RankingHeaderView's avatar, name prefix, name, sex icon, count and rank views to the ids
 * of the same names in the source, and hands back a ViewUnbinder that clears them. Lookups run in
 * constructor order and stop at the first missing or wrongly typed view, so the header layout must
 * provide all six.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RankingHeaderView$$ViewBinder<T extends RankingHeaderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends RankingHeaderView> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
      target.tvNameTips = finder.findRequiredViewAsType(source, R.id.tvNameTips, "field 'tvNameTips'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.ivSex = finder.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
      target.tvCountNum = finder.findRequiredViewAsType(source, R.id.tvCountNum, "field 'tvCountNum'", TextView.class);
      target.tvRank = finder.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind is single-use: it nulls target at the end, so calling it again throws instead of
      // silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.tvNameTips = null;
      target.tvName = null;
      target.ivSex = null;
      target.tvCountNum = null;
      target.tvRank = null;

      // Dropping the reference means this unbinder no longer holds on to the header view.
      this.target = null;
    }
  }
}
