/*
 * Subclass of DownloadedMusicFragment that binds its views and schedules deferred work. The create
 * and view lifecycle matches the other subclasses here: onCreate registers this instance as the
 * listener on its own notifier, onCreateView falls back to inflating fragment_downloaded, and
 * onViewCreated triggers onViewChanged. That callback assigns pullRecyclerView, wires the
 * tvManager and tvPlayAll clicks to openManager and playAll when those views exist, and finally
 * calls setupRecyclerView. loadDelayed defers the superclass work by 200 ms on the main looper.
 */
package com.garvora.magic.fragments.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 已下载列表
 */
public final class DownloadedMusicFragment_
  extends DownloadedMusicFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Main-looper handler, so deferred loads run on the UI thread whichever thread calls
   * loadDelayed.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void loadDelayed() {
    // Each call posts a new task. Two calls within 200 ms therefore run the superclass load twice,
    // once for each post.
    handler_.postDelayed(new Runnable() {
      @Override
      public void run() {
        DownloadedMusicFragment_.super.loadDelayed();
      }
    }, 200L);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap brackets both registerListener and super.onCreate, then restores the previous
    // notifier so other fragments' registrations are unaffected.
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
      // Inflated without attaching to the container; the fragment host attaches the returned view.
      contentView_ = layoutInflater.inflate(R.layout.fragment_downloaded, viewGroup, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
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

  public static DownloadedMusicFragmentBuilder builder() {
    return new DownloadedMusicFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Assigned before setupRecyclerView runs, because that method throws IllegalArgumentException
    // when this field is null.
    pullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
    {
      View view = hasViews.internalFindViewById(R.id.tvManager);
      // A missing button is tolerated: its click hookup is skipped instead of failing the binding.
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            DownloadedMusicFragment_.this.openManager();
          }
        });
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.tvPlayAll);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            DownloadedMusicFragment_.this.playAll();
          }
        });
      }
    }
    // Runs last, so the pull listener and onRecyclerViewReady work with the views bound above.
    setupRecyclerView();
  }

  @Override
  public void cancelRequests() {
    // Moves the superclass cancellation off the calling thread; the method returns before that
    // work completes.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          DownloadedMusicFragment_.super.cancelRequests();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  public static class DownloadedMusicFragmentBuilder
    extends FragmentBuilder
  {

    @Override
    public Object build() {
      return create();
    }

    public DownloadedMusicFragment create() {
      DownloadedMusicFragment_ fragment_ = new DownloadedMusicFragment_();
      // The builder's bundle is attached as-is; this subclass reads nothing from it.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
