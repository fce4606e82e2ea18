/*
 * Subclass that binds the real-time feed fragment to its layout and drives its lifecycle. onCreate
 * registers this instance with its own view-change notifier, and onCreateView inflates the layout
 * when the parent supplies no view. onViewCreated fires onViewChanged, which binds no views and
 * calls initViews directly. cancelRequests runs the parent's version on a background executor, and
 * builder creates instances carrying the builder's arguments.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ConstantConditions")
public final class UmengRealTimeFeedFragment_ extends UmengRealTimeFeedFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration targets the current notifier, so this instance's notifier is
        // installed first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null after onDestroyView clears rootView.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_feeds, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static RealTimeFeedFragmentBuilder builder() {
        return new RealTimeFeedFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // onViewCreated fires this on every view creation, so initViews runs again whenever the
        // view is recreated.
        initViews();
    }

    @Override
    public void cancelRequests() {

        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0,""){
            @Override
            public void execute() {
                try {
                    // Failures on the executor thread go to the default uncaught-exception handler
                    // rather than vanishing.
                    UmengRealTimeFeedFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class RealTimeFeedFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public UmengRealTimeFeedFragment create() {
            UmengRealTimeFeedFragment_ fragment_ = new UmengRealTimeFeedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
