/*
 * Adds view binding, click wiring and background loading to PlaylistEditFragment. onCreate
 * registers the fragment with its own OnViewChangedNotifier. After the view is created,
 * onViewCreated fires it, and onViewChanged fills the name, description, nav bar and the two
 * picture and genre groups. It then sends the two add buttons to onAddPicsClick and
 * onAddGenresClick and calls initViews. loadInBackground moves the parent's load onto
 * BackgroundExecutor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaylistEditFragment_ extends PlaylistEditFragment implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   /**
    * Content view used for every lookup; null before onCreateView and after onDestroyView.
    */
   private View contentView_;

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Returning null while no view exists is why both button listeners are guarded.
      return this.contentView_ == null?null:this.contentView_.findViewById(id);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Makes this notifier current so init_ registers against it, and restores the previous one
      // once super.onCreate returns.
      OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifer);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates fragment_playlist_edit, unattached, only when the parent gives no view.
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         this.contentView_ = inflater.inflate(R.layout.fragment_playlist_edit, container, false);
      }

      return this.contentView_;
   }

   @Override
   public void onDestroyView() {
      // Cleared before the parent's teardown so later lookups return null.
      this.contentView_ = null;
      super.onDestroyView();
   }

   private void init_(Bundle savedInstanceState) {
      // Registration only; this fragment reads no arguments here.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Triggers onViewChanged once the parent has handled the new view.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static PlaylistEditFragmentBuilder builder() {
      return new PlaylistEditFragmentBuilder();
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // The generic return of internalFindViewById lets the two button fields be assigned without
      // a cast; the field's declared type fixes T.
      this.addGenresButton = hasViews.internalFindViewById(R.id.btnAddGenres);
      this.genresLayout = (LinearLayout)hasViews.internalFindViewById(R.id.llGenres);
      this.nameEditText = (EditText)hasViews.internalFindViewById(R.id.etPlaylistName);
      this.descEditText = (EditText)hasViews.internalFindViewById(R.id.etPlaylistDesc);
      this.navBar = (NavBarBack)hasViews.internalFindViewById(R.id.nav_bar);
      this.picsLayout = (LinearLayout)hasViews.internalFindViewById(R.id.llPics);
      this.addPicsButton = hasViews.internalFindViewById(R.id.btnAddPics);
      // Each button is wired only if the layout has it, so a missing id leaves its click handler
      // unreachable.
      if(this.addPicsButton != null) {
         this.addPicsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               PlaylistEditFragment_.this.onAddPicsClick();
            }
         });
      }

      if(this.addGenresButton != null) {
         this.addGenresButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               PlaylistEditFragment_.this.onAddGenresClick();
            }
         });
      }

      // Last, so initViews sees all seven views bound and both buttons wired.
      this.initViews();
   }

   @Override
   public void loadInBackground() {
      // Runs the parent's load on a BackgroundExecutor worker and forwards any Throwable to the
      // default uncaught handler.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
         @Override
         public void execute() {
            try {
               PlaylistEditFragment_.super.loadInBackground();
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }

   /**
    * build returns the subclass so the binding above runs; the builder's bundle becomes the
    * fragment's arguments.
    */
   public static class PlaylistEditFragmentBuilder extends FragmentBuilder<PlaylistEditFragmentBuilder, PlaylistEditFragment> {
      @Override
      public PlaylistEditFragment build() {
         PlaylistEditFragment_ fragment_ = new PlaylistEditFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }
   }
}
