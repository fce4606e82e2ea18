/*
 * Binds UploadMusicHistoryFragment's views with ButterKnife after the base pull-recycler binder
 * has bound its own. navBarBack and viewEmpty are looked up by id, cast to their widget types and
 * stored in the fragment. The play-all and manage views get debounced click listeners that call
 * doPlayAll and manager. unbind clears the two fields and detaches both listeners.
 */
package com.garvora.magic.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garvora.magic.R;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment$$ViewBinder;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class UploadMusicHistoryFragment$$ViewBinder<T extends UploadMusicHistoryFragment> extends BasePullRecyclerFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MusicHistoryViewBinding<>(target, finder, source);
  }

  protected static class MusicHistoryViewBinding<T extends UploadMusicHistoryFragment> extends BasePullBinder<T> {
    /**
     * These clickable views are kept only so unbind can remove their listeners, which capture the
     * target fragment.
     */
    private View doPlayAllSource;

    private View managerSource;

    protected MusicHistoryViewBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails with its quoted description if the id is absent, and the AsType form
      // also casts to the widget class.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", CommEmptyView.class);
      View view;
      view = finder.findRequiredView(source, R.id.tvPlayAll, "method 'doPlayAll'");
      doPlayAllSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doPlayAll();
        }
      });
      view = finder.findRequiredView(source, R.id.tvManager, "method 'manager'");
      managerSource = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.manager();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is captured before super.unbind(). Since the saved sources are nulled after
      // their listeners are removed, unbind works only once.
      T fragment = target;

      super.unbind();
      fragment.navBarBack = null;
      fragment.viewEmpty = null;

      doPlayAllSource.setOnClickListener(null);
      doPlayAllSource = null;
      managerSource.setOnClickListener(null);
      managerSource = null;
    }
  }
}
