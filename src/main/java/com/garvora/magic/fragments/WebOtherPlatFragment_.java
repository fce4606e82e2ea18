/*
 * Hooks WebOtherPlatFragment into the fragment lifecycle with one URL argument. onCreate moves the
 * URL into webUrl before the superclass's onCreate, and onCreateView falls back to inflating
 * fragment_web_other_plat when the superclass returns no view. After onViewCreated the notifier
 * calls onViewChanged, which binds the title and web views, wires the back button to goBack and
 * finally calls setupViews. The builder writes the URL under the key readArguments expects, and
 * cancelRequests is run through BackgroundExecutor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class WebOtherPlatFragment_
  extends WebOtherPlatFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * The literal key in readArguments and the builder must match this constant.
   */
  public final static String WEB_URL_KEY = "EXTRA_WEB_URL";
  private View rootView;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this notifier makes registerOnViewChangedListener attach here; restoring the old
    // one afterwards keeps other fragments unaffected, and webUrl is set before the superclass
    // runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    injectArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // No root view means no lookups: null is returned outside the onCreateView to onDestroyView
    // span.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // attachToRoot stays false since the fragment manager inserts the view into the container.
      rootView = inflater.inflate(R.layout.fragment_web_other_plat, container, false);
    }
    this.rootView = rootView;
    return rootView;
  }

  @Override
  public void onDestroyView() {
    this.rootView = null;
    super.onDestroyView();
  }

  private void injectArguments(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    notifier.notifyViewChanged(this);
  }

  public static WebOtherPlatFragmentBuilder builder() {
    return new WebOtherPlatFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A cast fails if an id names another view type; without a back button no click handler is
    // set.
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
    webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
    View view = hasViews.internalFindViewById(R.id.btnBack);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WebOtherPlatFragment_.this.goBack();
        }

      }
      );
    }
    // Runs after every binding above so the superclass setup can use the bound fields.
    setupViews();
  }

  private void readArguments() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      // A missing key leaves webUrl unchanged.
      if (args_.containsKey("EXTRA_WEB_URL")) {
        webUrl = args_.getString("EXTRA_WEB_URL");
      }
    }
  }

  @Override
  public void cancelRequests() {
    // The superclass cancellation runs off the calling thread, with any Throwable forwarded to the
    // default uncaught exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          WebOtherPlatFragment_.super.cancelRequests();
        } catch (Throwable t) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
      }

    }
    );
  }

  public static class WebOtherPlatFragmentBuilder
    extends FragmentBuilder
  {


    @Override
    public Object build() {
      return create();
    }

    /**
     * Creates the subclass with the builder's Bundle as its arguments so the wiring above takes
     * effect.
     */
    public WebOtherPlatFragment create() {
      WebOtherPlatFragment_ fragment_ = new WebOtherPlatFragment_();
      fragment_ .setArguments(args);
      return fragment_;
    }

    public WebOtherPlatFragmentBuilder webUrl(String webUrl) {
      args.putString("EXTRA_WEB_URL", webUrl);
      return this;
    }

  }

}
