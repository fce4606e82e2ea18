/*
 * Assigns the six views of AppRecommendItemView by id from source: cover and divider images,
 * download button, name, size info and description; unbind nulls them all and drops the target.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class AppRecommendItemView$$ViewBinder<T extends AppRecommendItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends AppRecommendItemView> implements Unbinder {
    protected T target;

    protected ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing or the view is not of the requested
      // class, with the quoted field name in the message.
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      // btnAppDownload is looked up as a TextView, so the layout view only needs to be a TextView
      // or a subclass such as Button.
      target.btnAppDownload = finder.findRequiredViewAsType(source, R.id.btnAppDownload, "field 'btnAppDownload'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.tvSizeInfo = finder.findRequiredViewAsType(source, R.id.tvSizeInfo, "field 'tvSizeInfo'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
      target.ivDividerImg = finder.findRequiredViewAsType(source, R.id.ivDividerImg, "field 'ivDividerImg'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A repeat unbind throws, since target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.btnAppDownload = null;
      target.tvName = null;
      target.tvSizeInfo = null;
      target.tvDesc = null;
      target.ivDividerImg = null;

      this.target = null;
    }
  }
}
