/*
 * Subclass of BaseFragment that ties it into the AndroidAnnotations view-change machinery. While
 * the superclass's onCreate runs, its own OnViewChangedNotifier is installed as the current one,
 * and the previous notifier is restored afterwards. onCreateView keeps the root view so
 * internalFindViewById can search it, and onViewCreated fires the notifier once that view exists.
 * cancelRequests is moved onto a BackgroundExecutor task, and the nested builder returns instances
 * that carry the builder's arguments bundle.
 */
package com.garvora.magic.fragments.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFragment_
  extends BaseFragment
  implements HasViews
{

  private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap is scoped to this onCreate call, so anything registered during super.onCreate
    // attaches to this instance's notifier and not to another fragment's.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
    readArguments_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, because the root is held only
    // between those two callbacks.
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
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    contentView_ = null;
    super.onDestroyView();
  }

  private void readArguments_(Bundle args) {
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    notifier_.notifyViewChanged(this);
  }

  public static BaseFragmentBuilder builder() {
    return new BaseFragmentBuilder();
  }

  @Override
  public void cancelRequests() {
    // The superclass cancellation runs on the executor, not on the caller's thread, so this method
    // returns before the cancellation finishes.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          BaseFragment_.super.cancelRequests();
        } catch (Throwable e) {
          // A failure is passed to the default uncaught-exception handler on the executor thread
          // and does not propagate to the caller.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  public static class BaseFragmentBuilder
    extends FragmentBuilder
  {

    @Override
    public Object build() {
      return create();
    }

    public BaseFragment create() {
      BaseFragment_ fragment_ = new BaseFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
