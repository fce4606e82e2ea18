/*
 * Subclass of SongDetailCommentItemView that inflates item_song_detail_comment into itself, binds
 * the five inherited view fields and wires two clicks. Each constructor registers this view with
 * its own OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, so onViewChanged fills the fields and attaches listeners. The thumb text forwards to
 * onThumbClicked and the head image to onAuthorClicked. cancelCalls puts the parent's synchronized
 * cancel loop on a background executor, so onDetachedFromWindow, which calls it on the main
 * thread, does not wait for the lock there.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SongDetailCommentItemView_ extends com.garvora.magic.adapters.viewholder.SongDetailCommentItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once, even when both create and the framework call
     * onFinishInflate.
     */
    private boolean isInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SongDetailCommentItemView_(Context context) {
        super(context);
        isInflated_ = false;
        init_();
    }

    public SongDetailCommentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInflated_ = false;
        init_();
    }

    /**
     * Finishes inflation before returning, so bind can be called on the result right away.
     */
    public static SongDetailCommentItemView create(Context context) {
        SongDetailCommentItemView_ view_ = new SongDetailCommentItemView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated_) {
            isInflated_ = true;
            inflate(getContext(), R.layout.item_song_detail_comment, this);
            // Must come after inflate; before the layout is added, the id lookups in onViewChanged
            // find nothing.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only for the registration, then restores whichever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SongDetailCommentItemView createWithAttributes(Context context, AttributeSet attrs) {
        SongDetailCommentItemView_ view_ = new SongDetailCommentItemView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // headImage is bound to the ivCover id, the same id that onAuthorClicked is tied to.
        descView = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        headImage = ((ImageView) hasViews.internalFindViewById(R.id.ivCover));
        thumbView = ((TextView) hasViews.internalFindViewById(R.id.tvThumb));
        dateView = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        // A listener is attached only when the view was found; otherwise taps on that area do
        // nothing.
        if (thumbView!= null) {
            thumbView.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onThumbClicked();
                }

            }
            );
        }
        if (headImage!= null) {
            headImage.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAuthorClicked();
                }

            }
            );
        }
    }

    @Override
    public void cancelCalls() {
        // Runs the parent's cancel loop on a background thread with zero delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SongDetailCommentItemView_.super.cancelCalls();
                } catch (Throwable exception) {
                    // Sends failures to the default uncaught-exception handler so they are not
                    // lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    /**
     * Lets the notifier find children through this view's findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
