/*
 * Subclass of DownloadManagerFragment that supplies its view binding and threading. onCreate
 * registers this instance as a view-change listener on its own notifier. onCreateView inflates
 * fragment_download_manager unless the superclass returned a view. onViewCreated then fires
 * onViewChanged, which looks up the nav bar, tab layout and pager by id and calls initViews.
 * setupTabs is routed through a main-looper Handler with a 100 ms delay, and cancelRequests
 * through a BackgroundExecutor task.
 */
package com.garvora.magic.fragments.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadManagerFragment_
  extends DownloadManagerFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Bound to the main looper, so delayed calls run on the UI thread whichever thread schedules
   * them.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap must enclose registerListener so the registration lands on this instance's
    // notifier; the previous notifier is restored right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater,
      ViewGroup viewGroup,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    if (contentView_ == null) {
      // The superclass gets the first chance to supply a view. Otherwise the layout is inflated
      // without attaching it to the container, leaving the attach to the fragment host.
      contentView_ = layoutInflater.inflate(R.layout.fragment_download_manager, viewGroup, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Clearing the root makes internalFindViewById return null until the next onCreateView.
    contentView_ = null;
    super.onDestroyView();
  }

  private void registerListener(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static DownloadManagerFragmentBuilder builder() {
    return new DownloadManagerFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    navBar = ((NavBar) hasViews.internalFindViewById(R.id.nav_bar));
    tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.download_tabs));
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
    // initViews runs only after all three fields are assigned. It uses navBar directly and
    // schedules setupTabs, which needs the other two.
    initViews();
  }

  @Override
  public void setupTabs() {
    // Returns immediately after posting, so callers must not expect the tabs or the pager adapter
    // to exist when setupTabs returns.
    handler_.postDelayed(new Runnable() {
      @Override
      public void run() {
        DownloadManagerFragment_.super.setupTabs();
      }
    }, 100L);
  }

  @Override
  public void cancelRequests() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          // Runs on the executor thread; any failure there goes to the default uncaught-exception
          // handler, not to the caller.
          DownloadManagerFragment_.super.cancelRequests();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  public static class DownloadManagerFragmentBuilder
    extends FragmentBuilder
  {

    @Override
    public Object build() {
      return create();
    }

    public DownloadManagerFragment create() {
      DownloadManagerFragment_ fragment_ = new DownloadManagerFragment_();
      // The builder's arguments bundle is attached before the fragment is returned; this subclass
      // reads no arguments of its own.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
