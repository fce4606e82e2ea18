/*
 * Binds NavBarRd's root, search hint, logo, sign and message buttons, and unread badge through
 * ButterKnife. It routes clicks on the search hint, sign button and message button to
 * onSearchClick, onLeftMenuClick and onRightMenuClick. The three clickable views are also held by
 * the Binding so that unbind can remove their listeners once the target's fields are cleared.
 */
package com.garvora.magic.mvp.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class NavBarRd$$ViewBinder<T extends NavBarRd> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<T>(target, finder, source);
  }

  protected static class Binding<T extends NavBarRd> implements Unbinder {
    protected T target;

    private View searchHitView;

    private View homeSignView;

    private View homeMsgView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewRoot = finder.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
      // Each clickable view is found once as a plain View, then cast for the field and reused for
      // the listener, so the field and the listener share one lookup.
      view = finder.findRequiredView(source, R.id.tvSearchHit, "field 'tvSearchHit' and method 'onSearchClick'");
      target.tvSearchHit = finder.castView(view, R.id.tvSearchHit, "field 'tvSearchHit'");
      searchHitView = view;
      // The debouncing listener drops clicks that arrive before its posted re-enable task runs,
      // which keeps a fast double tap from firing onSearchClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View p0) {
          target.onSearchClick(p0);
        }
      });
      // ivHyLogo is bound as a plain View with no cast, matching its View-typed field.
      target.ivHyLogo = finder.findRequiredView(source, R.id.ivHyLogo, "field 'ivHyLogo'");
      view = finder.findRequiredView(source, R.id.btnHomeSign, "field 'btnHomeSign' and method 'onLeftMenuClick'");
      target.btnHomeSign = finder.castView(view, R.id.btnHomeSign, "field 'btnHomeSign'");
      homeSignView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View p0) {
          target.onLeftMenuClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btnHomeMsg, "field 'btnHomeMsg' and method 'onRightMenuClick'");
      target.btnHomeMsg = finder.castView(view, R.id.btnHomeMsg, "field 'btnHomeMsg'");
      homeMsgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View p0) {
          target.onRightMenuClick(p0);
        }
      });
      // ivMsgNotice is a TextView because the badge shows a count as text.
      target.ivMsgNotice = finder.findRequiredViewAsType(source, R.id.ivMsgNotice, "field 'ivMsgNotice'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewRoot = null;
      target.tvSearchHit = null;
      target.ivHyLogo = null;
      target.btnHomeSign = null;
      target.btnHomeMsg = null;
      target.ivMsgNotice = null;

      // Removing the listeners means a click after unbind no longer calls into the target.
      searchHitView.setOnClickListener(null);
      searchHitView = null;

      homeSignView.setOnClickListener(null);
      homeSignView = null;

      homeMsgView.setOnClickListener(null);
      homeMsgView = null;

      this.target = null;
    }
  }
}
