/*
 * Connects the lock-screen player panel to its LockMenuFragment superclass and moves the
 * superclass's work onto the right threads. onCreate registers this fragment with its own
 * notifier. onViewCreated then binds the song, singer, cover, time and date views, wires the
 * playback, play-mode and collect buttons, and calls initViews. Music events and refreshDelayed
 * are reposted to a Handler on the main looper before reaching the superclass. refreshInBackground
 * runs the superclass refresh through BackgroundExecutor.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.constants.CurrentMusicEvent;
import com.garvora.magic.models.MusicPlayAction;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockMenuFragment_
        extends LockMenuFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Current notifier only during onCreate, so the static registration reaches this instance.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * The root view; lookups go through it and yield null when it is absent.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is reinstated after super.onCreate so state outside this fragment
        // is left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The superclass view takes precedence; otherwise the lock-menu layout is inflated
            // without attaching to container.
            rootView = inflater.inflate(R.layout.fragment_lock_menu, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass teardown, so the detached hierarchy is not held.
        rootView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the superclass has handled the view, repeating the binding on
        // each recreation.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static LockMenuFragmentBuilder newBuilder() {
        return new LockMenuFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and the matching listener below is
        // skipped.
        songNameView = (TextView) hasViews.internalFindViewById(R.id.tvSongName);
        playControlButton = (ImageButton) hasViews.internalFindViewById(R.id.btnPlayControl);
        coverView = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
        timeView = (TextView) hasViews.internalFindViewById(R.id.tvTime);
        singerNameView = (TextView) hasViews.internalFindViewById(R.id.tvSingerName);
        collectButton = (ImageView) hasViews.internalFindViewById(R.id.btnCollect);
        lockAnimArrowView = (ImageView) hasViews.internalFindViewById(R.id.ivLockAnimArrow);
        playModeButton = (ImageButton) hasViews.internalFindViewById(R.id.btnPlayMode);
        dateView = (TextView) hasViews.internalFindViewById(R.id.tvDate);
        {
            // Previous and next buttons are found by id and not stored, because only their click
            // handlers are needed.
            View view = hasViews.internalFindViewById(R.id.btnPlayPrevious);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LockMenuFragment_.this.playPrevious();
                    }
                });
            }
        }
        // Play-control, play-mode and collect are kept as fields, so listeners go on those fields
        // directly, guarded against null.
        if (playControlButton != null) {
            playControlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockMenuFragment_.this.togglePlay();
                }
            });
        }
        if (playModeButton != null) {
            playModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockMenuFragment_.this.switchPlayMode();
                }
            });
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnPlayNext);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LockMenuFragment_.this.playNext();
                    }
                });
            }
        }
        if (collectButton != null) {
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LockMenuFragment_.this.toggleCollect();
                }
            });
        }
        // Called last, after every field and click handler has been set.
        initViews();
    }

    @Override
    public void refreshDelayed() {
        // Schedules the superclass refresh on the main thread 200 milliseconds later, so the
        // caller never runs it directly and repeated calls each queue their own run.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LockMenuFragment_.super.refreshDelayed();
            }
        }, 200);
    }

    /**
     * Created with the main looper, so work posted from any thread runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reposts the event so the superclass handler always runs on the main thread, whatever thread
     * delivered it; event is final because the Runnable captures it.
     */
    @Override
    public void onEvent(final MusicPlayAction event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LockMenuFragment_.super.onEvent(event);
            }
        });
    }

    /**
     * Same main-thread handoff for the current-track event as for play actions.
     */
    @Override
    public void onEvent(final CurrentMusicEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LockMenuFragment_.super.onEvent(event);
            }
        });
    }

    @Override
    public void refreshInBackground() {
        // The outer task only queues an inner task, and the inner task calls the superclass
        // refresh; each level has its own catch that hands a Throwable to the thread's default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
                        @Override
                        public void execute() {
                            try {
                                LockMenuFragment_.super.refreshInBackground();
                            } catch (Throwable e) {
                                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // Reached only if queueing the inner task throws; failures of the refresh
                    // itself are caught by the inner handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class LockMenuFragmentBuilder
            extends FragmentBuilder {

        @Override
        public Object build() {
            return buildFragment();
        }

        public LockMenuFragment buildFragment() {
            LockMenuFragment_ fragment = new LockMenuFragment_();
            // The argument bundle from FragmentBuilder is attached before the fragment is
            // returned.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
