/*
 * Wires MusicPayFragment's view fields and click handlers to the inflated layout, and removes them
 * again. bind creates a Binding. Its constructor looks up each required view by id, stores it on
 * the target, and attaches debouncing click listeners that call doWxPay and openChat. unbind
 * reverses this by nulling the fields and detaching both listeners. A Binding is single-use:
 * unbind clears its target reference, so a second unbind throws.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;
import com.garvora.magic.mvp.views.widgets.NavBarBack;

public class MusicPayFragment$$ViewBinder<T extends MusicPayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MusicPayFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends MusicPayFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field because unbind nulls target.viewWxPay before detaching
     * this view's listener.
     */
    private View wxPayView;

    /**
     * The chat button has no field on the target, so this reference is the only way unbind can
     * reach it to remove its listener.
     */
    private View openChatView;

    protected Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.navBarBack = finder.findRequiredViewAsType(source, R.id.navBarBack, "field 'navBarBack'", NavBarBack.class);
      target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
      target.tvMusicName = finder.findRequiredViewAsType(source, R.id.tvMusicName, "field 'tvMusicName'", TextView.class);
      target.tvMusicSinger = finder.findRequiredViewAsType(source, R.id.tvMusicSinger, "field 'tvMusicSinger'", TextView.class);
      target.tvMusicMoney = finder.findRequiredViewAsType(source, R.id.tvMusicMoney, "field 'tvMusicMoney'", TextView.class);
      target.tvPayDes = finder.findRequiredViewAsType(source, R.id.tvPayDes, "field 'tvPayDes'", TextView.class);
      target.tvPayMoney = finder.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
      // The one looked-up view both fills the target field and receives the click listener.
      // findRequiredView throws if the id is missing, and the quoted text names the field and
      // method that needed it.
      view = finder.findRequiredView(source, R.id.viewWxPay, "field 'viewWxPay' and method 'doWxPay'");
      target.viewWxPay = view;
      wxPayView = view;
      // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a burst of
      // taps reaches doWxPay once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.doWxPay();
        }
      });
      view = finder.findRequiredView(source, R.id.btnOpenChat, "method 'openChat'");
      openChatView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openChat();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind, since the last step below nulls this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navBarBack = null;
      target.ivCover = null;
      target.tvMusicName = null;
      target.tvMusicSinger = null;
      target.tvMusicMoney = null;
      target.tvPayDes = null;
      target.tvPayMoney = null;
      target.viewWxPay = null;

      // Listeners are detached so the views no longer hold the anonymous classes, which reference
      // the target.
      wxPayView.setOnClickListener(null);
      wxPayView = null;
      openChatView.setOnClickListener(null);
      openChatView = null;

      this.target = null;
    }
  }
}
