/*
 * Connects five view fields of a MusicSelectItemView, including the downloaded marker, to views
 * found by id in a source object. bind creates an InnerUnbinder that does all the lookups, and its
 * unbind nulls each field and then the target. Calling unbind again throws, so it runs once per
 * bind.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class MusicSelectItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.MusicSelectItemView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.MusicSelectItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.cbCheck = finder.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      // ivDownloaded is a required lookup, so the shared item_comm_base_select layout must contain
      // that id or binding throws.
      target.ivDownloaded = finder.findRequiredViewAsType(source, R.id.ivDownloaded, "field 'ivDownloaded'", ImageView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat unbind reaches this check with target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.cbCheck = null;
      target.tvTitle = null;
      target.ivDownloaded = null;
      target.tvDesc = null;

      // Nulling target here makes any later unbind fail fast.
      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
