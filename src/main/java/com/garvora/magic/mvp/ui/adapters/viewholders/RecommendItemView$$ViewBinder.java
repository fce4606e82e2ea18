/*
 * Looks up the ten child views of a RecommendItemView in a source view and stores them in the
 * target's package-private fields, then clears them again on unbind. bind creates a
 * RecommendItemUnbinder, and its constructor does every lookup at once, so all fields are set
 * before bind returns. The returned Unbinder is the only handle for releasing those references
 * later.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class RecommendItemView$$ViewBinder<T extends RecommendItemView> implements ViewBinder<T> {
  /**
   * Each call returns a fresh unbinder tied to this target; binding again does not release views
   * held by an earlier unbinder.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new RecommendItemUnbinder<>(target, finder, source);
  }

  protected static class RecommendItemUnbinder<T extends RecommendItemView> implements Unbinder {
    protected T target;

    protected RecommendItemUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if the id is missing from source or the view is not of the given class,
      // and the quoted string names the field in that error. Ids and field names differ in places:
      // pic_big fills ivPicBig and ivHead fills civHead.
      target.ivPicBig = finder.findRequiredViewAsType(source, R.id.pic_big, "field 'ivPicBig'", ImageView.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
      target.tvNumOfRank = finder.findRequiredViewAsType(source, R.id.tvNumOfRank, "field 'tvNumOfRank'", TextView.class);
      target.ivPicSmallUp = finder.findRequiredViewAsType(source, R.id.pic_small_up, "field 'ivPicSmallUp'", ImageView.class);
      target.ivPicSmallDown = finder.findRequiredViewAsType(source, R.id.pic_small_down, "field 'ivPicSmallDown'", ImageView.class);
      target.tvPopularityNum = finder.findRequiredViewAsType(source, R.id.tvPopularityNum, "field 'tvPopularityNum'", TextView.class);
      target.civHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'civHead'", ImageView.class);
      target.tvUsername = finder.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override public void unbind() {
      // Only one unbind is allowed; the first call ends by nulling target, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivPicBig = null;
      target.tvNum = null;
      target.tvNumOfRank = null;
      target.ivPicSmallUp = null;
      target.ivPicSmallDown = null;
      target.tvPopularityNum = null;
      target.civHead = null;
      target.tvUsername = null;
      target.tvName = null;
      target.tvDesc = null;

      this.target = null;
    }
  }
}
