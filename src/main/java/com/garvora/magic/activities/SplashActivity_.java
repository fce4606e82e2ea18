/*
 * SplashActivity subclass that binds views and starts the splash logic once the layout is set.
 * onCreate installs its own view-change notifier around super.onCreate and sets activity_splash.
 * Every setContentView overload fires that notifier, which calls onViewChanged to bind
 * channelImage and run initViews. initViews posts the parent's logic to the main looper, so it
 * runs in a later message rather than inside onCreate. The nested IntentBuilder starts this
 * activity from a context, a framework fragment or a support fragment.
 */
package com.garvora.magic.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvora.magic.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_ extends SplashActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so listeners registered
        // during init_ and the parent's onCreate go to this activity's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the content view change then reaches
        // onViewChanged through onViewChangedNotifier_.
        setContentView(R.layout.activity_splash);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SplashActivity_.IntentBuilder intentBuilder(Context context) {
        return new SplashActivity_.IntentBuilder(context);
    }

    public static SplashActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new SplashActivity_.IntentBuilder(fragment);
    }

    public static SplashActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SplashActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns this activity's view with the given id; the cast assumes
        // ivChannel is an ImageView.
        this.channelImage = ((ImageView) hasViews.internalFindViewById(R.id.ivChannel));
        initViews();
    }

    @Override
    public void initViews() {
        this.handler_.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity_.super.initViews();
            }
        });
    }

    public static class IntentBuilder extends ActivityIntentBuilder<SplashActivity_.IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SplashActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so startForResult
            // can launch through it.
            super(fragment.getActivity(), SplashActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SplashActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, framework fragment, an Activity
            // context, and otherwise plain startActivity, where requestCode is not passed and no
            // result can come back.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
