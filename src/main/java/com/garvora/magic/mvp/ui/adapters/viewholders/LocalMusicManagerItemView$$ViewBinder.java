/*
 * Connects the four view fields of a LocalMusicManagerItemView to views looked up by id in a
 * source object, and can later clear them again. bind builds an InnerUnbinder, and its constructor
 * does all the lookups. The Unbinder it returns nulls the same four fields when unbind runs, so
 * unbind may run only once for each bind.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class LocalMusicManagerItemView$$ViewBinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.LocalMusicManagerItemView> implements ViewBinder<T> {
  protected static class InnerUnbinder<T extends com.garvora.magic.mvp.ui.adapters.viewholders.LocalMusicManagerItemView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is absent or the view is not the given type, and the quoted
      // text names the field in that error.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.cbCheck = finder.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.cbCheck = null;
      target.tvTitle = null;
      target.tvDesc = null;

      // Dropping the reference marks this unbinder as used up.
      this.target = null;
    }
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
}
