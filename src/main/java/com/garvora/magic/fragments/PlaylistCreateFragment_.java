/*
 * Adds view binding, click wiring and background loading to PlaylistCreateFragment. onCreate
 * registers the fragment with its own OnViewChangedNotifier. onViewCreated later fires it, so
 * onViewChanged runs against the inflated fragment_playlist_create view. That callback binds the
 * list and the name field, sends the cancel and finish views to onCancel and onFinish, and then
 * calls setupRecyclerView. loadInBackground runs the parent's load on BackgroundExecutor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaylistCreateFragment_ extends PlaylistCreateFragment implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   /**
    * Set in onCreateView and cleared in onDestroyView; every id lookup goes through it.
    */
   private View contentView_;

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Null outside the view's lifetime, which is why the cancel and finish views are checked
      // before wiring.
      return this.contentView_ == null?null:this.contentView_.findViewById(id);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Holds this fragment's notifier as the current one only while registration and
      // super.onCreate run, then restores the previous notifier.
      OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifer);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The parent's view wins; otherwise fragment_playlist_create is inflated without attaching,
      // since the fragment manager adds it.
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         this.contentView_ = inflater.inflate(R.layout.fragment_playlist_create, container, false);
      }

      return this.contentView_;
   }

   @Override
   public void onDestroyView() {
      // Drops the view so no lookup reaches a destroyed hierarchy.
      this.contentView_ = null;
      super.onDestroyView();
   }

   private void init_(Bundle savedInstanceState) {
      // Registers this fragment as the listener that the notifier calls from onViewCreated.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after the parent's onViewCreated, so onViewChanged sees the full view.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static PlaylistCreateFragmentBuilder builder() {
      return new PlaylistCreateFragmentBuilder();
   }

   /**
    * Neither cancel nor finish is kept in a field; each is looked up, and its click is wired only
    * if the layout has it.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      this.pullRecyclerView = (PullRecyclerView)hasViews.internalFindViewById(R.id.pull_recycler_view);
      this.etPlaylistName = (EditText)hasViews.internalFindViewById(R.id.etPlaylistName);
      View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
      if(view_tvCancel != null) {
         view_tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               PlaylistCreateFragment_.this.onCancel();
            }
         });
      }

      // A missing tvFinish leaves onFinish unreachable from this view, with no error.
      View view_tvFinish = hasViews.internalFindViewById(R.id.tvFinish);
      if(view_tvFinish != null) {
         view_tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               PlaylistCreateFragment_.this.onFinish();
            }
         });
      }

      // Last, so pullRecyclerView and etPlaylistName are already assigned.
      this.setupRecyclerView();
   }

   @Override
   public void loadInBackground() {
      // The parent's load runs on a BackgroundExecutor worker; any Throwable goes to the default
      // uncaught handler rather than to the caller.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
         @Override
         public void execute() {
            try {
               PlaylistCreateFragment_.super.loadInBackground();
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }

   /**
    * build returns the subclass so the binding and click wiring apply; the builder adds no named
    * arguments of its own.
    */
   public static class PlaylistCreateFragmentBuilder extends FragmentBuilder<PlaylistCreateFragmentBuilder, PlaylistCreateFragment> {
      @Override
      public PlaylistCreateFragment build() {
         PlaylistCreateFragment_ fragment_ = new PlaylistCreateFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }
   }
}
