/*
 * Connects DownloadedSecondDetailFragment's header views (nav bar, cover, title, description) and
 * its "more", "play all" and "manage" clicks to the layout, after the base pull binder has done
 * its own binding. unbind clears those four fields and detaches and drops the three clicked views,
 * so the fragment holds no view references after its view is gone.
 */
package com.garvora.magic.fragments.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class DownloadedSecondDetailFragment$$ViewBinder<T extends DownloadedSecondDetailFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The caller keeps this binding as the Unbinder and must call it when the fragment's view is
    // destroyed.
    return new DetailViewBinding<>(target, finder, source);
  }

  protected static class DetailViewBinding<T extends DownloadedSecondDetailFragment> extends BasePullRecyclerFragment$$ViewBinder.BasePullBinder<T> {
    /**
     * These views are kept only so unbind can remove the click listeners set below.
     */
    private View moreView;

    private View playAllView;

    private View managerView;

    protected DetailViewBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup is required: if an id is missing from fragment_downloaded_second_detail,
      // binding throws and names the quoted field.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
      target.tvItemDesc = finder.findRequiredViewAsType(source, R.id.tvItemDesc, "field 'tvItemDesc'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.viewMore, "method 'openMoreDetail'");
      moreView = view;
      // Debouncing drops a repeated click that arrives before the first has been handled, so one
      // tap opens only one page.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openMoreDetail();
        }
      });
      view = finder.findRequiredView(source, R.id.tvPlayAll, "method 'playAll'");
      playAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.playAll();
        }
      });
      view = finder.findRequiredView(source, R.id.tvManager, "method 'manager'");
      managerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.manager();
        }
      });
    }

    @Override public void unbind() {
      // The target is read into a local before super.unbind so the fragment fields below can still
      // be cleared.
      T target = this.target;
      super.unbind();

      target.navBarBack = null;
      target.ivCover = null;
      target.tvItemTitle = null;
      target.tvItemDesc = null;

      // Listeners are removed before the references are dropped; this must happen only once,
      // because a second unbind would find the views null.
      moreView.setOnClickListener(null);
      moreView = null;
      playAllView.setOnClickListener(null);
      playAllView = null;
      managerView.setOnClickListener(null);
      managerView = null;
    }
  }
}
