/*
 * Adds view binding, click wiring and background execution to TeibaFragment using the
 * AndroidAnnotations runtime. onCreate installs this fragment's own notifier and registers the
 * fragment with it. onCreateView keeps the root view so that internalFindViewById can search it.
 * onViewCreated then fires the notifier, which calls onViewChanged. That method fills the view
 * fields, attaches the click listeners and finally calls initViews, so the base class setup always
 * runs with its views already bound.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeibaFragment_ extends TeibaFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The listener is registered with whatever notifier is current, which onCreate has just made
     * viewChangedNotifier_; the bundle is not read.
     */
    private void registerViewListener(Bundle bundle_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void loadData() {
        // The superclass loadData runs as a BackgroundExecutor task instead of on the calling
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                TeibaFragment_.super.loadData();
            }

        }
        );
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup yields
        // null and onViewChanged skips the matching listeners.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap, register, super call and restore must run in this order so that the
        // registration lands on this fragment's notifier and any outer notifier comes back
        // unchanged.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the base class means it inflated nothing, so fragment_teiba is inflated here
        // without attaching it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teiba, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The root is cleared before the super call, so lookups made during teardown return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field becomes null if the layout has no view with that id.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        errorView = ((TextView) hasViews.internalFindViewById(R.id.errorView));
        forwardButton = ((TextView) hasViews.internalFindViewById(R.id.forward));
        {
            // The forward view is both stored as a field and given its click handler.
            if (forwardButton != null) {
                forwardButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        TeibaFragment_.this.onForwardClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.refresh);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        TeibaFragment_.this.onRefreshClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.title_bar_left_menu);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        TeibaFragment_.this.onBackClick();
                    }
                });
            }
        }
        // initViews runs only after every field is assigned, because it uses webView and errorView
        // at once.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires onViewChanged on this fragment, which completes the binding and setup.
        viewChangedNotifier_.notifyViewChanged(this);
    }
}
