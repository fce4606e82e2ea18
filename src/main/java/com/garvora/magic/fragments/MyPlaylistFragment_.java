/*
 * Adds view binding and background loading to MyPlaylistFragment. onCreate registers the fragment
 * with its own OnViewChangedNotifier. After onCreateView returns the content view and
 * onViewCreated runs, the notifier calls onViewChanged. That callback binds the pull list and nav
 * bar by id, then calls setupRecyclerView. loadInBackground moves the parent's load onto
 * BackgroundExecutor, and the builder takes no named arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPlaylistFragment_ extends MyPlaylistFragment implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private View contentView_;

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Null while no content view exists, in which case onViewChanged leaves the bound fields
      // null too.
      return this.contentView_ == null?null:this.contentView_.findViewById(id);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Swaps in this instance's notifier during creation so init_ registers against it, then
      // restores the earlier one.
      OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifer);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         // Inflates fragment_myplaylist only when the parent returns no view; it is not attached
         // here because the fragment manager adds it.
         this.contentView_ = inflater.inflate(R.layout.fragment_myplaylist, container, false);
      }

      return this.contentView_;
   }

   @Override
   public void onDestroyView() {
      this.contentView_ = null;
      super.onDestroyView();
   }

   private void init_(Bundle savedInstanceState) {
      // Registration only; this fragment reads no arguments.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static MyPlaylistFragmentBuilder builder() {
      return new MyPlaylistFragmentBuilder();
   }

   /**
    * Both fields are set before setupRecyclerView so the parent's setup can use them; nothing here
    * is null-checked, and a missing id simply leaves its field null.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      this.pullRecyclerView = (PullRecyclerView)hasViews.internalFindViewById(R.id.pull_recycler_view);
      this.navBar = (NavBarBack)hasViews.internalFindViewById(R.id.nav_bar);
      this.setupRecyclerView();
   }

   @Override
   public void loadInBackground() {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
         @Override
         public void execute() {
            try {
               // Runs on a BackgroundExecutor worker; a Throwable goes to the default uncaught
               // handler rather than back to the caller.
               MyPlaylistFragment_.super.loadInBackground();
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }

   public static class MyPlaylistFragmentBuilder extends FragmentBuilder<MyPlaylistFragmentBuilder, MyPlaylistFragment> {
      @Override
      public MyPlaylistFragment build() {
         // Returns the subclass so the binding above is active; the builder's bundle becomes the
         // fragment's arguments.
         MyPlaylistFragment_ fragment_ = new MyPlaylistFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }
   }
}
