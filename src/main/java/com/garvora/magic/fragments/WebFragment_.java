/*
 * Hooks WebFragment into the fragment lifecycle. onCreate copies the URL and Subject arguments
 * into inherited fields before the superclass runs. onCreateView inflates fragment_web unless the
 * superclass already returns a view. onViewCreated then fires the notifier, so onViewChanged binds
 * the title, web and error views, attaches reload, share, back and playlist click handlers, and
 * calls setupViews. The nested builder fills an argument Bundle under the same keys that
 * readArguments reads back, and cancelRequests is pushed onto BackgroundExecutor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.Subject;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class WebFragment_
  extends WebFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * readArguments and the builder use the literal strings rather than these constants, so a key
   * must be kept equal in all three places.
   */
  public final static String WEB_URL_KEY = "EXTRA_WEB_URL";
  public final static String SUBJECT_KEY = "extra_subject";
  private View rootView;
  /**
   * Holds the listeners registered during onCreate; it is fired only from onViewCreated, so field
   * binding waits until the root view exists.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
    // notifier is swapped in around argument injection and the previous one is restored
    // afterwards. Arguments are read before super.onCreate so webUrl and subject are already set
    // when the superclass runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    injectArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, which is why every lookup in
    // onViewChanged is null-checked.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      rootView = inflater.inflate(R.layout.fragment_web, container, false);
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

  public static WebFragmentBuilder builder() {
    return new WebFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A button missing from the layout is skipped and its handler is left unbound; a cast throws
    // if an id names a view of another type.
    errorView = hasViews.internalFindViewById(R.id.tvError);
    webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
    titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
    if (errorView!= null) {
      errorView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WebFragment_.this.reload();
        }

      }
      );
    }
    View view = hasViews.internalFindViewById(R.id.btnShare);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WebFragment_.this.share(view);
        }

      }
      );
    }
    View view_ = hasViews.internalFindViewById(R.id.btnBack);
    if (view_!= null) {
      view_.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WebFragment_.this.goBack();
        }

      }
      );
    }
    View view_0 = hasViews.internalFindViewById(R.id.btnList);
    if (view_0!= null) {
      view_0.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          WebFragment_.this.showPlaylist();
        }

      }
      );
    }
    // setupViews runs last so it sees every field bound above.
    setupViews();
  }

  private void readArguments() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      // An absent key leaves the field at its existing value; subject is cast back from the
      // Serializable the builder stored.
      if (args_.containsKey("EXTRA_WEB_URL")) {
        webUrl = args_.getString("EXTRA_WEB_URL");
      }
      if (args_.containsKey("extra_subject")) {
        subject = ((Subject) args_.getSerializable("extra_subject"));
      }
    }
  }

  @Override
  public void cancelRequests() {
    // Runs the superclass cancellation off the calling thread; any Throwable is handed to the
    // default uncaught exception handler instead of being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          WebFragment_.super.cancelRequests();
        } catch (Throwable t) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
      }

    }
    );
  }

  public static class WebFragmentBuilder
    extends FragmentBuilder
  {


    /**
     * Untyped entry point required by FragmentBuilder, returning the same fragment as create.
     */
    @Override
    public Object build() {
      return create();
    }

    /**
     * Returns the subclass instance so this lifecycle wiring is used, with the builder's Bundle as
     * its arguments.
     */
    public WebFragment create() {
      WebFragment_ fragment_ = new WebFragment_();
      fragment_ .setArguments(args);
      return fragment_;
    }

    public WebFragmentBuilder webUrl(String webUrl) {
      args.putString("EXTRA_WEB_URL", webUrl);
      return this;
    }

    public WebFragmentBuilder subject(Subject subject) {
      args.putSerializable("extra_subject", subject);
      return this;
    }

  }

}
