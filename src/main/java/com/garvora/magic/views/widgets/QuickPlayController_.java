/*
 * Extends QuickPlayController so that it fills itself from view_quick_play_controller, binds its
 * buttons, cover, progress bar and text views, and wires three click targets before calling
 * initViews. Four update methods are overridden so that the parent's versions run on the main
 * thread through a Handler on the main Looper, and callers on any thread can trigger them. As in
 * the other views, construction registers the view with its own notifier, and the first
 * onFinishInflate inflates and notifies.
 */
package com.garvora.magic.views.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.MusicPlayAction;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickPlayController_
    extends QuickPlayController
    implements HasViews, OnViewChangedListener
{

    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper whatever thread builds the view, so every posted Runnable touches
     * views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public QuickPlayController_(Context context) {
        super(context);
        initViewNotifier();
    }

    public QuickPlayController_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    public static QuickPlayController build(Context context) {
        QuickPlayController_ instance = new QuickPlayController_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_quick_play_controller, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViewNotifier() {
        OnViewChangedNotifier oldViewNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewNotifier);
    }

    public static QuickPlayController build(Context context, AttributeSet attrs) {
        QuickPlayController_ instance = new QuickPlayController_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        playControlView = ((ImageButton) hasViews.internalFindViewById(R.id.btnPlayControl));
        playNextView = ((ImageButton) hasViews.internalFindViewById(R.id.btnPlayNext));
        coverView = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressPlay));
        singerNameView = ((TextView) hasViews.internalFindViewById(R.id.tvSingerName));
        songNameView = ((TextView) hasViews.internalFindViewById(R.id.tvSongName));
        // The view with id controller, held in the local view_btnSinger, is looked up only to
        // receive its click listener and is not kept in a field.
        View view_btnSinger = hasViews.internalFindViewById(R.id.controller);
        if (view_btnSinger!= null) {
            view_btnSinger.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onControllerClick();
                }

            }
            );
        }
        // Null checks skip wiring for buttons the layout lacks.
        if (playControlView!= null) {
            playControlView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onPlayControlClick();
                }

            }
            );
        }
        if (playNextView!= null) {
            playNextView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onPlayNextClick();
                }

            }
            );
        }
        // Called last, so initViews sees every bound field and listener.
        initViews();
    }

    @Override
    public void refreshProgress() {
        // Each call queues its own run of the parent's refreshProgress 200 ms later on the main
        // thread, and the caller returns at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                QuickPlayController_.super.refreshProgress();
            }
        }, 200);
    }

    @Override
    public void onEvent(final MusicPlayAction action) {
        // Posts even when already on the main thread, so the parent's handling runs after the
        // current message rather than inside this call; action is final so the Runnable can
        // capture it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                QuickPlayController_.super.onEvent(action);
            }
        });
    }

    @Override
    public void refreshPlayState() {
        // Uses the same main-thread posting as onEvent, with no delay.
        handler.post(new Runnable() {
            @Override
            public void run() {
                QuickPlayController_.super.refreshPlayState();
            }
        });
    }

    @Override
    public void refreshSongInfo() {
        // Song info is also refreshed asynchronously, so the views change only after this call
        // returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                QuickPlayController_.super.refreshSongInfo();
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
