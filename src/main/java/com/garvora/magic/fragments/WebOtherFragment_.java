/*
 * Hooks WebOtherFragment into the fragment lifecycle with a single URL argument. onCreate copies
 * that URL into webUrl before the superclass runs, and onCreateView inflates fragment_web_other
 * unless the superclass returns a view. onViewCreated fires the notifier, so onViewChanged binds
 * the title and web views, hooks the back button to goBack and then calls setupViews. The builder
 * stores the URL under the key readArguments reads, and cancelRequests is handed to
 * BackgroundExecutor.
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
public final class WebOtherFragment_
  extends WebOtherFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * The builder and readArguments use the literal string, so this constant must stay equal to it.
   */
  public final static String WEB_URL_KEY = "EXTRA_WEB_URL";
  private View rootView;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The instance notifier is made current so registerOnViewChangedListener attaches to it, then
    // the previous notifier is restored; webUrl is filled before super.onCreate runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    injectArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Null before the view is created and after it is destroyed, so callers must handle a missing
    // view.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Not attached here because the fragment manager places the returned view in the container.
      rootView = inflater.inflate(R.layout.fragment_web_other, container, false);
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

  public static WebOtherFragmentBuilder builder() {
    return new WebOtherFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The casts throw if these ids name views of other types; a missing back button is skipped.
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
    webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
    View view = hasViews.internalFindViewById(R.id.btnBack);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WebOtherFragment_.this.goBack();
        }

      }
      );
    }
    // Called after binding so the superclass setup sees titleView and webView.
    setupViews();
  }

  private void readArguments() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      // Without the key webUrl keeps its current value.
      if (args_.containsKey("EXTRA_WEB_URL")) {
        webUrl = args_.getString("EXTRA_WEB_URL");
      }
    }
  }

  @Override
  public void cancelRequests() {
    // The superclass cancellation runs on the executor, and a Throwable goes to the default
    // uncaught exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          WebOtherFragment_.super.cancelRequests();
        } catch (Throwable t) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
      }

    }
    );
  }

  public static class WebOtherFragmentBuilder
    extends FragmentBuilder
  {


    @Override
    public Object build() {
      return create();
    }

    /**
     * Builds the subclass so its lifecycle wiring runs, passing the accumulated arguments.
     */
    public WebOtherFragment create() {
      WebOtherFragment_ fragment_ = new WebOtherFragment_();
      fragment_ .setArguments(args);
      return fragment_;
    }

    public WebOtherFragmentBuilder webUrl(String webUrl) {
      args.putString("EXTRA_WEB_URL", webUrl);
      return this;
    }

  }

}
