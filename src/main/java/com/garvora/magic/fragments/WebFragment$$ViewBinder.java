/*
 * Binds a WebFragment's views by id: the constructor looks up each required view from the source,
 * stores the title text, web view and error view in the fragment's fields, and attaches debounced
 * click listeners that call the fragment's refresh, back, share and list methods. unbind reverses
 * this by clearing those fields and listeners, and it may run only once per binding.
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

public class WebFragment$$ViewBinder<T extends WebFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call makes a fresh holder, and the returned Unbinder is the only handle that can
    // release these views later.
    return new WebFragmentBoundViews<>(target, finder, source);
  }

  protected static class WebFragmentBoundViews<T extends WebFragment> implements Unbinder {
    protected T target;

    /**
     * The four clicked views are kept here so unbind can detach their listeners; only the error
     * view is also a field of the fragment.
     */
    private View viewTvError;

    private View viewBtnBack;

    private View viewBtnShare;

    private View viewBtnList;

    protected WebFragmentBoundViews(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description if the id is absent or the view
      // has another type, so layout ids and field types must stay in step.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
      view = finder.findRequiredView(source, R.id.tvError, "field 'tvError' and method 'onRefresh'");
      target.tvError = view;
      viewTvError = view;
      // DebouncingOnClickListener drops a click that arrives before the previous one has been
      // handled, so a quick double tap calls onRefresh once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onRefresh();
        }
      });
      view = finder.findRequiredView(source, R.id.btnBack, "method 'back'");
      viewBtnBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.btnShare, "method 'share'");
      viewBtnShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Only share receives the clicked view, which the fragment uses as the anchor for its
          // share popup.
          target.share(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.btnList, "method 'list'");
      viewBtnList = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.list();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call throws here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.mWebView = null;
      target.tvError = null;

      viewTvError.setOnClickListener(null);
      viewTvError = null;
      viewBtnBack.setOnClickListener(null);
      viewBtnBack = null;
      viewBtnShare.setOnClickListener(null);
      viewBtnShare = null;
      viewBtnList.setOnClickListener(null);
      viewBtnList = null;

      this.target = null;
    }
  }
}
