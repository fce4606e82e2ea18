/*
 * Binds OrderListFragment's annotated fields to its layout and runs its background load off the
 * caller's thread. On creation the fragment registers with its own OnViewChangedNotifier. Once the
 * view exists, onViewCreated fires it, and onViewChanged fills pullRecyclerView, tvTips and navBar
 * before calling setupRecyclerView. The builder passes on whatever arguments the caller set, and
 * these must include "_id" for the parent's fetch to have an order id.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.NavBarBack;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListFragment_ extends OrderListFragment implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private View contentView_;

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Gives null before the view is created and after it is destroyed, so lookups then leave
      // fields null.
      return this.contentView_ == null?null:this.contentView_.findViewById(id);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // This instance's notifier is current only while init_ and super.onCreate run; the previous
      // one is restored straight after.
      OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifer);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Falls back to inflating fragment_orderlist, unattached, when the parent supplies no view.
      this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      if(this.contentView_ == null) {
         this.contentView_ = inflater.inflate(R.layout.fragment_orderlist, container, false);
      }

      return this.contentView_;
   }

   @Override
   public void onDestroyView() {
      // Cleared so that lookups after destruction return null rather than touching the old
      // hierarchy.
      this.contentView_ = null;
      super.onDestroyView();
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Firing after the parent's onViewCreated means the fields are bound against the finished
      // view.
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static OrderListFragmentBuilder builder() {
      return new OrderListFragmentBuilder();
   }

   /**
    * Binds all three fields before setupRecyclerView, so the list setup and the parent's later use
    * of navBar and tvTips find them assigned.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      this.pullRecyclerView = (PullRecyclerView)hasViews.internalFindViewById(R.id.pull_recycler_view);
      this.tvTips = (TextView)hasViews.internalFindViewById(R.id.tvTips);
      this.navBar = (NavBarBack)hasViews.internalFindViewById(R.id.nav_bar);
      this.setupRecyclerView();
   }

   @Override
   public void loadInBackground() {
      // Moves the parent's load to a BackgroundExecutor worker; failures are handed to the default
      // uncaught handler.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
         @Override
         public void execute() {
            try {
               OrderListFragment_.super.loadInBackground();
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
         }
      });
   }

   public static class OrderListFragmentBuilder extends FragmentBuilder<OrderListFragmentBuilder, OrderListFragment> {
      @Override
      public OrderListFragment build() {
         // Builds the subclass so the binding runs; the builder's bundle becomes the arguments
         // that onRecyclerViewReady reads "_id" from.
         OrderListFragment_ fragment_ = new OrderListFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }
   }
}
