/*
 * Adds argument reading, view binding and background loading to PlaylistFragment. During onCreate
 * the fragment registers with its own OnViewChangedNotifier and copies the "_id" and "ismy"
 * arguments into playlistId and isMy. These are set before the parent's onCreate runs. Once the
 * view exists, onViewCreated fires the notifier, and onViewChanged binds the list, header, tool
 * view and nav bar before calling setupRecyclerView. The nested builder writes the same two keys
 * through withId and withIsMy.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.adapters.viewholder.PlaylistHeaderView;
import com.garvora.magic.adapters.viewholder.PlaylistToolView;
import com.garvora.magic.views.widgets.NavBar;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaylistFragment_ extends PlaylistFragment implements HasViews, OnViewChangedListener {
   /**
    * Must match the key withId writes and readArguments reads.
    */
   public static final String ARG_ID = "_id";
   /**
    * Must match the key withIsMy writes and readArguments reads.
    */
   public static final String ARG_IS_MY = "ismy";
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private View contentView_;

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.contentView_ == null?null:this.contentView_.findViewById(id);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      // Reads the arguments before super.onCreate so the parent's onCreate already sees playlistId
      // and isMy.
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifer);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         // Inflates fragment_playlist, unattached, only when the parent supplies no view.
         this.contentView_ = inflater.inflate(R.layout.fragment_playlist, container, false);
      }

      return this.contentView_;
   }

   @Override
   public void onDestroyView() {
      this.contentView_ = null;
      super.onDestroyView();
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Registration and argument reading happen while this fragment's notifier is the current
      // one.
      this.readArguments();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static PlaylistFragmentBuilder builder() {
      return new PlaylistFragmentBuilder();
   }

   /**
    * The four fields are set before setupRecyclerView so the parent's setup finds them; a missing
    * id leaves its field null.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      this.pullRecyclerView = (PullRecyclerView)hasViews.internalFindViewById(R.id.pull_recycler_view);
      this.headerView = (PlaylistHeaderView)hasViews.internalFindViewById(R.id.header);
      this.toolView = (PlaylistToolView)hasViews.internalFindViewById(R.id.toolView);
      this.navBar = (NavBar)hasViews.internalFindViewById(R.id.nav_bar);
      this.setupRecyclerView();
   }

   /**
    * Each field changes only when its key is present. builder().withIsMy(true).build() sets isMy
    * to true and leaves playlistId at the parent's default.
    */
   private void readArguments() {
      Bundle args_ = this.getArguments();
      if(args_ != null) {
         // Copied as given; an "_id" entry stored as null still replaces the field.
         if(args_.containsKey("_id")) {
            this.playlistId = args_.getString("_id");
         }

         // Only a present key overrides isMy, so without it the parent's initial value stays.
         if(args_.containsKey("ismy")) {
            this.isMy = args_.getBoolean("ismy");
         }

      }
   }

   @Override
   public void loadInBackground() {
      // The parent's load runs on a BackgroundExecutor worker; a Throwable is handed to the
      // default uncaught handler.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
         @Override
         public void execute() {
            try {
               PlaylistFragment_.super.loadInBackground();
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }

   /**
    * Builds the subclass so the reading and binding above run; the bundle filled by the setters
    * becomes the fragment's arguments.
    */
   public static class PlaylistFragmentBuilder extends FragmentBuilder<PlaylistFragmentBuilder, PlaylistFragment> {
      @Override
      public PlaylistFragment build() {
         PlaylistFragment_ fragment_ = new PlaylistFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }

      /**
       * Stores the id under "_id" and returns the builder, so calls chain, e.g.
       * builder().withId(id).withIsMy(true).build().
       */
      public PlaylistFragmentBuilder withId(String _id) {
         this.args.putString("_id", _id);
         return this;
      }

      /**
       * Stores under "ismy"; if never called, isMy keeps the parent's default.
       */
      public PlaylistFragmentBuilder withIsMy(boolean isMy) {
         this.args.putBoolean("ismy", isMy);
         return this;
      }
   }
}
