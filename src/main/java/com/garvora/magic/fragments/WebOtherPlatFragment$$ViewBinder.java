/*
 * Binds WebOtherPlatFragment's views for ButterKnife: bind creates a FragmentUnbinder whose
 * constructor finds the web view, title text and back button in the source, stores the first two
 * on the fragment and wires the back button to the fragment's back method. unbind reverses this
 * once, nulling the fields and detaching the click listener.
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

public class WebOtherPlatFragment$$ViewBinder<T extends WebOtherPlatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new WebOtherPlatFragment$$ViewBinder.FragmentUnbinder<>(target, finder, source);
  }

  static protected class FragmentUnbinder<T extends WebOtherPlatFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener installed on the back button.
     */
    private View backView;

    protected FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.btnBack, "method 'back'");
      backView = view;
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
      // A second unbind call fails here because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webView = null;
      target.tvTitle = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
