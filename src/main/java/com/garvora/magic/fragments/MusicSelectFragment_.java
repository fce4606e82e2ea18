/*
 * Wraps MusicSelectFragment with the AndroidAnnotations layer for view binding, argument reading
 * and threading. During onCreate the fragment registers with its own OnViewChangedNotifier and
 * copies the "isrecommend" argument into isRecommend. Once the view exists, onViewCreated fires
 * that notifier. Its onViewChanged callback then looks up the widgets by id, wires their clicks to
 * the parent's handlers and calls setupRecyclerView. refreshDelayed is moved onto the main thread
 * after a pause, and loadInBackground onto BackgroundExecutor; instances come from the nested
 * builder, whose bundle readArguments later reads.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MusicSelectFragment_ extends MusicSelectFragment implements HasViews, OnViewChangedListener {
   /**
    * The builder writes this same key and readArguments reads it back, so the three must stay
    * identical.
    */
   public static final String ARG_IS_RECOMMEND = "isrecommend";
   /**
    * Per-instance notifier: onCreate installs it while listeners register, and onViewCreated fires
    * it.
    */
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private View contentView_;
   /**
    * Bound to the main looper, so the delayed refresh runs on the UI thread whichever thread calls
    * refreshDelayed.
    */
   private Handler handler_ = new Handler(Looper.getMainLooper());

   /**
    * Returns null before onCreateView and after onDestroyView, which is why onViewChanged checks
    * each clickable view before attaching a listener.
    */
   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.contentView_ == null?null:this.contentView_.findViewById(id);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Makes this fragment's notifier the current one, so the registration in init_ (and any made
      // during super.onCreate) lands on it; the earlier notifier is restored afterwards so it does
      // not keep pointing here.
      OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      // Runs before super.onCreate so isRecommend already holds the argument when the parent's
      // onCreate runs.
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifer);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Uses the parent's view if it builds one; otherwise inflates fragment_music_select without
      // attaching, because the fragment manager adds the returned view to the container.
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         this.contentView_ = inflater.inflate(R.layout.fragment_music_select, container, false);
      }

      return this.contentView_;
   }

   @Override
   public void onDestroyView() {
      // Dropping the reference makes later lookups return null instead of reaching into a
      // destroyed hierarchy.
      this.contentView_ = null;
      super.onDestroyView();
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.readArguments();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Fires after the parent's onViewCreated, so onViewChanged binds widgets only once the view
      // is in place.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static MusicSelectFragmentBuilder builder() {
      return new MusicSelectFragmentBuilder();
   }

   /**
    * Assigns all fields first, then listeners, then setupRecyclerView, so the parent's setup sees
    * every bound widget; a missing id leaves its field null and its click unwired, and tvCancel is
    * wired but never stored.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      this.pullRecyclerView = (PullRecyclerView)hasViews.internalFindViewById(R.id.pull_recycler_view);
      this.addButton = (TextView)hasViews.internalFindViewById(R.id.tvAdd);
      this.titleView = (TextView)hasViews.internalFindViewById(R.id.tvTitle);
      this.downloadButton = (TextView)hasViews.internalFindViewById(R.id.tvDownload);
      this.checkButton = (TextView)hasViews.internalFindViewById(R.id.tvCheck);
      this.deleteButton = (TextView)hasViews.internalFindViewById(R.id.tvDelete);
      if(this.checkButton != null) {
         this.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MusicSelectFragment_.this.onCheckClick();
            }
         });
      }

      View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
      if(view_tvCancel != null) {
         view_tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MusicSelectFragment_.this.onCancelClick();
            }
         });
      }

      // Download and delete pass the clicked view to their handlers, while check, cancel and add
      // take none.
      if(this.downloadButton != null) {
         this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MusicSelectFragment_.this.onDownloadClick(view);
            }
         });
      }

      if(this.deleteButton != null) {
         this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MusicSelectFragment_.this.onDeleteClick(view);
            }
         });
      }

      if(this.addButton != null) {
         this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MusicSelectFragment_.this.onAddClick();
            }
         });
      }

      this.setupRecyclerView();
   }

   /**
    * Overwrites isRecommend only when the key is present, so with no arguments the parent's
    * default stays; builder().isRecommend(true) ends with isRecommend true.
    */
   private void readArguments() {
      Bundle args_ = this.getArguments();
      if(args_ != null) {
         if(args_.containsKey("isrecommend")) {
            this.isRecommend = args_.getBoolean("isrecommend");
         }

      }
   }

   // Runs the parent's refresh on the main thread after a 500 ms delay.
   @Override
   public void refreshDelayed() {
      this.handler_.postDelayed(new Runnable() {
         @Override
         public void run() {
            MusicSelectFragment_.super.refreshDelayed();
         }
      }, 500L);
   }

   @Override
   public void loadInBackground() {
      // The parent's load runs on a BackgroundExecutor worker, so this call returns to its caller
      // at once.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
         @Override
         public void execute() {
            try {
               MusicSelectFragment_.super.loadInBackground();
            } catch (Throwable e) {
               // Any Throwable from the parent's load goes to the default uncaught handler
               // together with the worker thread instead of back to the caller.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }

   /**
    * Collects arguments in its bundle; build creates the subclass rather than the parent, so the
    * binding and argument reading above take effect.
    */
   public static class MusicSelectFragmentBuilder extends FragmentBuilder<MusicSelectFragmentBuilder, MusicSelectFragment> {
      @Override
      public MusicSelectFragment build() {
         MusicSelectFragment_ fragment_ = new MusicSelectFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }

      /**
       * Stores under "isrecommend" and returns the builder for chaining, e.g.
       * builder().isRecommend(true).build().
       */
      public MusicSelectFragmentBuilder isRecommend(boolean isRecommend) {
         this.args.putBoolean("isrecommend", isRecommend);
         return this;
      }
   }
}
