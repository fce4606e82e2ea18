/*
 * Binds a WebOtherFragment's web view and title text by id and wires the back button, through a
 * debounced listener, to the fragment's back method. unbind clears both fields and the listener; a
 * second call throws because target is already null.
 */
package com.garvora.magic.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garvora.magic.R;

public class WebOtherFragment$$ViewBinder<T extends WebOtherFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new WebOtherFragmentBoundViews<>(target, finder, source);
  }

  protected static class WebOtherFragmentBoundViews<T extends WebOtherFragment> implements Unbinder {
    protected T target;

    private View viewBtnBack;

    protected WebOtherFragmentBoundViews(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      // The back button is no field of the fragment, so only this holder keeps it, for unbind to
      // detach its listener.
      view = finder.findRequiredView(source, R.id.btnBack, "method 'back'");
      viewBtnBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webView = null;
      target.tvTitle = null;

      // Removing the listener drops its reference to the target as well.
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;

      this.target = null;
    }
  }
}
