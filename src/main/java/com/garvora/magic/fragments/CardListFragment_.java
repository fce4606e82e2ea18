/*
 * Extends the card list fragment to inflate its layout, find its views and run loading on a
 * background executor. A private notifier is installed only while the parent's onCreate runs, so
 * this instance is registered as the view listener. onViewCreated then fires that notifier, and
 * onViewChanged looks up the pull list view and initialises it. rootView holds the inflated layout
 * from onCreateView until onDestroyView, and every view lookup goes through it.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;
import com.garvora.magic.views.widgets.pullview.PullListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardListFragment_ extends CardListFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in this fragment's notifier before super.onCreate and restoring the previous
        // one afterwards ties the registration in registerViewListener to this instance only.
        OnViewChangedNotifier defaultNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(defaultNotifier);
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no layout, so every lookup yields
        // null.
        if(rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void loadData() {
        // Runs the inherited load on the background executor
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                CardListFragment_.super.loadData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, container, bundle);
        // If the parent supplies no view, the card list layout is inflated here without attaching
        // it to the container.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_card_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullListView = ((PullListView) hasViews.internalFindViewById(R.id.list));
        initListView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        viewNotifier.notifyViewChanged(this);
    }
}
