/*
 * Binds six views of a HomeRecommendItemView by id: the cover, head image, user name, popularity
 * count, play icon and name. It sets those fields back to null on unbind. Each lookup throws an
 * exception naming the field when the view is missing or of the wrong type, so the layout and this
 * field list must stay in step.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class HomeRecommendItemView$$ViewBinder<T extends HomeRecommendItemView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends HomeRecommendItemView> implements Unbinder {
    protected T target;

    protected Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      // The field civHead is bound to the id ivHead. The field name and the id differ, so renaming
      // either one needs the other kept in mind.
      target.civHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'civHead'", ImageView.class);
      target.tvUsername = finder.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
      target.tvPopularityNum = finder.findRequiredViewAsType(source, R.id.tvPopularityNum, "field 'tvPopularityNum'", TextView.class);
      target.ivPlayDefault = finder.findRequiredViewAsType(source, R.id.ivPlayDefault, "field 'ivPlayDefault'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCover = null;
      target.civHead = null;
      target.tvUsername = null;
      target.tvPopularityNum = null;
      target.ivPlayDefault = null;
      target.tvName = null;

      this.target = null;
    }
  }
}
