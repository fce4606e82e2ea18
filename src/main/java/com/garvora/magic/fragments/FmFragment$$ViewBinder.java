/*
 * Binds FmFragment's view fields by resource id and wires the next, play/pause and collect buttons
 * to the fragment's click methods. The constructor does all the lookups and keeps the three
 * clickable views so that unbind can later detach their listeners. unbind clears every bound field
 * and listener, then drops the target, so a second call throws.
 */
package com.garvora.magic.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

/**
 * bind does no work itself; the ViewUnbinder constructor performs every lookup.
 */
public class FmFragment$$ViewBinder<T extends FmFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  /**
   * Simple unbinder that holds View references and clears them such that Views get released if the target remains in
   * memory for a longer life span.
   */
  protected static class ViewUnbinder<T extends FmFragment> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here, apart from the target's fields, so unbind can clear
     * their listeners after the target's fields are already null.
     */
    private View viewNext;

    private View viewPlayOrPause;

    private View viewCollect;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One variable is reused for each clickable view: the lookup is done once, then the view is
      // cast into the field, kept, and given its listener.
      View view;
      // Required lookups fail if the id is absent from source, and the quoted description names
      // the field in that failure.
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.ivBgCover = finder.findRequiredViewAsType(source, R.id.ivBgCover, "field 'ivBgCover'", ImageView.class);
      target.tvSongName = finder.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
      target.tvSingerName = finder.findRequiredViewAsType(source, R.id.tvSingerName, "field 'tvSingerName'", TextView.class);
      target.tvPlayTime = finder.findRequiredViewAsType(source, R.id.tvPlayTime, "field 'tvPlayTime'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
      target.progressPlay = finder.findRequiredViewAsType(source, R.id.progressPlay, "field 'progressPlay'", SeekBar.class);
      // A clickable view is first found as a plain View so it can carry a listener, then cast to
      // the field's type.
      view = finder.findRequiredView(source, R.id.btnFmNext, "field 'btnFmNext' and method 'doNext'");
      target.btnFmNext = (TextView) finder.castView(view, R.id.btnFmNext, "field 'btnFmNext'");
      viewNext = view;
      // The debouncing listener invokes doClick in place of onClick, so a quick repeat tap does
      // not call doNext twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doNext();
        }
      });
      view = finder.findRequiredView(source, R.id.btnFmPlayOrPause, "field 'btnFmPlayOrPause' and method 'doPlayOrPause'");
      target.btnFmPlayOrPause = (ImageView) finder.castView(view, R.id.btnFmPlayOrPause, "field 'btnFmPlayOrPause'");
      viewPlayOrPause = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doPlayOrPause();
        }
      });
      view = finder.findRequiredView(source, R.id.btnFmCollect, "field 'btnFmCollect' and method 'doCollect'");
      target.btnFmCollect = (ImageView) finder.castView(view, R.id.btnFmCollect, "field 'btnFmCollect'");
      viewCollect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.doCollect();
        }
      });
      target.ivTipsNext = finder.findRequiredView(source, R.id.ivTipsNext, "field 'ivTipsNext'");
      target.ivTipsCollect = finder.findRequiredView(source, R.id.ivTipsCollect, "field 'ivTipsCollect'");
      target.ivTipsScroll = finder.findRequiredView(source, R.id.ivTipsScroll, "field 'ivTipsScroll'");
      target.vpFmList = finder.findRequiredViewAsType(source, R.id.vpFmList, "field 'vpFmList'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the check makes a second call fail rather than
      // clear nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.navBarBack = null;
      target.ivBgCover = null;
      target.tvSongName = null;
      target.tvSingerName = null;
      target.tvPlayTime = null;
      target.tvTime = null;
      target.progressPlay = null;
      target.btnFmNext = null;
      target.btnFmPlayOrPause = null;
      target.btnFmCollect = null;
      target.ivTipsNext = null;
      target.ivTipsCollect = null;
      target.ivTipsScroll = null;
      target.vpFmList = null;

      // Removing the listeners drops the anonymous classes, which hold the final target parameter,
      // so the views no longer keep the fragment alive.
      viewNext.setOnClickListener(null);
      viewNext = null;
      viewPlayOrPause.setOnClickListener(null);
      viewPlayOrPause = null;
      viewCollect.setOnClickListener(null);
      viewCollect = null;

      // Clearing the target last is what makes a later unbind call throw.
      this.target = null;
    }
  }
}
