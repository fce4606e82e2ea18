/*
 * Subclass that binds the upload-music fragment to its layout, reads its id argument and wires the
 * upload button. During onCreate it registers for view-change notice and copies ARG_ID into
 * musicId. Once the view exists, onViewChanged looks up the list, error, address and navigation
 * views, sets the tvUpload click to startUpload and then calls setupViews. The builder's withId
 * stores the id under ARG_ID, the key loadArguments reads.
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

@SuppressWarnings("ConstantConditions")
public final class UploadMusicFragment_ extends UploadMusicFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    /**
     * Bundle key shared by the builder's withId and loadArguments.
     */
    public static final String ARG_ID = "_id";

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the static registration inside
        // registerListener attach here. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_upload_music, container, false);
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
        // Runs before super.onCreate, so musicId is already set when the parent's onCreate
        // executes.
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static UploadMusicFragmentBuilder builder() {
        return new UploadMusicFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        errorView = hasViews.internalFindViewById(R.id.llError);
        uploadAddressView = hasViews.internalFindViewById(R.id.llUploadAddress);
        navBar = ((NavBarBack) hasViews.internalFindViewById(R.id.nav_bar));
        errorTextView = ((TextView) hasViews.internalFindViewById(R.id.tvError));
        uploadAddressText = ((TextView) hasViews.internalFindViewById(R.id.tvUploadAddress));
        {
            // The click listener is set only if the layout contains tvUpload; if it is absent, no
            // error is raised.
            View view = hasViews.internalFindViewById(R.id.tvUpload);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        startUpload();
                    }
                });
            }
        }
        // Called last, after every view field and the click listener are in place.
        setupViews();
    }

    /**
     * A missing bundle or missing key leaves musicId unchanged. A key that is present with a null
     * value sets musicId to null.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_ID)) {
                musicId = args.getString(ARG_ID);
            }
        }
    }

    @Override
    public void cancelRequests() {
        // The parent's cancelRequests runs on a background executor, and any Throwable goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0,""){
            @Override
            public void execute() {
                try {
                    UploadMusicFragment_.super.cancelRequests();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class UploadMusicFragmentBuilder extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        public UploadMusicFragment create() {
            UploadMusicFragment_ fragment_ = new UploadMusicFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the builder so calls can chain, as in builder().withId(id).create().
         */
        public UploadMusicFragmentBuilder withId(String value) {
            args.putString(ARG_ID, value);
            return this;
        }
    }
}
