/*
 * Extends the song detail header so that it inflates its own layout, binds its view fields by id,
 * wires two click handlers and moves some inherited calls to other threads. Construction registers
 * this view with a private notifier. onFinishInflate inflates the layout once and fires that
 * notifier, which calls onViewChanged to fill the fields. The build factories run the same
 * sequence for views made in code. onEvent, sendDanmaku and refreshProgress hand the inherited
 * behaviour to a main-thread handler, the last one with a delay, while cancelCalls runs it on a
 * background executor.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.danmaku.DanmakuViewNew;
import com.garvora.magic.models.MusicPlayAction;
import com.garvora.magic.models.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SongDetailHeaderView_
        extends SongDetailHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation. build() calls onFinishInflate itself, and the framework calls it again
     * when the view comes from XML, so without this flag the layout would be inflated and the
     * fields bound twice.
     */
    private boolean isViewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * onEvent, sendDanmaku or refreshProgress.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public SongDetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public SongDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Factory for views made in code: no XML inflater will call onFinishInflate for them, so
     * calling it here is what inflates the layout and binds the fields before the view is
     * returned.
     */
    public static SongDetailHeaderView build(Context context) {
        SongDetailHeaderView_ instance = new SongDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!isViewInflated) {
            isViewInflated = true;
            inflate(getContext(), R.layout.layout_song_detail_header, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one only long enough to register this view as
        // its listener, then restores the previous notifier so that views built afterwards
        // register with their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SongDetailHeaderView build(Context context, AttributeSet attrs) {
        SongDetailHeaderView_ instance = new SongDetailHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the inflated layout, so any of these
        // fields may be null.
        progressText = (TextView) hasViews.internalFindViewById(R.id.tvTime);
        upUserAvatar = (ImageView) hasViews.internalFindViewById(R.id.ivHead);
        danmakuView = (DanmakuViewNew) hasViews.internalFindViewById(R.id.sv_danmaku);
        upUserLayer = hasViews.internalFindViewById(R.id.llUpuser);
        progressBar = (SeekBar) hasViews.internalFindViewById(R.id.progressPlay);
        danmakuCountView = (TextView) hasViews.internalFindViewById(R.id.tvNum);
        coverImage = (ImageView) hasViews.internalFindViewById(R.id.ivCover);
        collectCount = (TextView) hasViews.internalFindViewById(R.id.tvCollectNum);
        collectButton = (ImageButton) hasViews.internalFindViewById(R.id.btnCollectSwitch);
        upUserName = (TextView) hasViews.internalFindViewById(R.id.tvUsername);
        danmakuLayer = hasViews.internalFindViewById(R.id.llShadow);
        danmakuToggle = (ImageButton) hasViews.internalFindViewById(R.id.btnDanmakuSwitch);

        // A listener is attached only when the view was found. A click on this button is routed to
        // onCloseClicked along with the clicked view.
        if (collectButton != null) {
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SongDetailHeaderView_.this.onCloseClicked(view);
                }
            });
        }

        if (upUserLayer != null) {
            upUserLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SongDetailHeaderView_.this.onAvatarClicked();
                }
            });
        }
    }

    @Override
    public void onEvent(final MusicPlayAction action) {
        // Defers the inherited handler to the UI thread and returns before it runs; the parameter
        // is final so the runnable can capture it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SongDetailHeaderView_.super.onEvent(action);
            }
        });
    }

    @Override
    public void refreshProgress() {
        // Each call queues its own inherited refresh 200 ms later on the UI thread, and refresh
        // runs that are already pending are not removed.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SongDetailHeaderView_.super.refreshProgress();
            }
        }, 200);
    }

    @Override
    public void sendDanmaku(final String content, final User user) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SongDetailHeaderView_.super.sendDanmaku(content, user);
            }
        });
    }

    @Override
    public void cancelCalls() {
        // Runs the inherited cancel on a background executor and passes any Throwable it raises to
        // the default uncaught-exception handler, so the error is not silently dropped on the
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SongDetailHeaderView_.super.cancelCalls();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Lets onViewChanged look up views through HasViews by delegating to findViewById on this
     * view's own subtree.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
