/*
 * Adds the AndroidAnnotations view-changed lifecycle to TransparentFragment. onCreate registers
 * this instance on its own notifier, onCreateView keeps or inflates the root view, and
 * onViewCreated fires the notifier. Unlike the other fragment subclasses in this package, it
 * overrides neither cancelRequests nor any loading method.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvora.magic.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds no fields; onViewChanged only calls initViews once the fragment_transparent view
 * exists. Create instances through builder().
 */
public final class TransparentFragment_
    extends com.garvora.magic.fragments.TransparentFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only during registerListener and super.onCreate, so
        // the listener lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return (this.rootView == null)?null:this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to fragment_transparent only when the parent supplies no view; false
            // leaves attaching it to the fragment manager.
            rootView = inflater.inflate(R.layout.fragment_transparent, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down the view.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls initViews through onViewChanged after the parent has handled the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The listener is registered once in onCreate but fires on every onViewCreated, so
        // initViews runs again each time the view is recreated.
        initViews();
    }

    public static class FragmentBuilder_
       extends FragmentBuilder
    {


        @Override
        public Object build() {
            return create();
        }

        public TransparentFragment create() {
            // Always builds this subclass so initViews is wired in, and attaches the builder's
            // arguments.
            TransparentFragment_ fragment_ = new TransparentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
