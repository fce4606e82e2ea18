/*
 * Subclass of SingerHeaderView that inflates layout_singer_header into itself, looks up its child
 * views and wires their clicks to the parent's handler methods. Each constructor registers this
 * view with its own OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires
 * that notifier, which runs onViewChanged to fill the inherited view fields. The static create
 * methods call onFinishInflate at once, so views built in code end up like views inflated from
 * XML. cancelCalls hands the parent's cancelCalls to a background executor.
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

public final class SingerHeaderView_ extends com.garvora.magic.adapters.viewholder.SingerHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set true on the first onFinishInflate, so a second call only reaches the parent and never
     * inflates the layout again.
     */
    private boolean isInflated_;
    /**
     * Holds only this view as listener, so notifyViewChanged binds this view's fields and no other
     * view's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SingerHeaderView_(Context context) {
        super(context);
        isInflated_ = false;
        init_();
    }

    public SingerHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        isInflated_ = false;
        init_();
    }

    /**
     * Finishes inflation before returning, so the caller gets a view whose children and fields are
     * already bound.
     */
    public static SingerHeaderView create(Context context) {
        SingerHeaderView_ view_ = new SingerHeaderView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated_) {
            isInflated_ = true;
            inflate(getContext(), R.layout.layout_singer_header, this);
            // Must follow inflate: onViewChanged finds children by id, and before the layout is
            // added those lookups find nothing.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's
        // notifier is swapped in for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SingerHeaderView createWithAttributes(Context context, AttributeSet attrs) {
        SingerHeaderView_ view_ = new SingerHeaderView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no view with that id, which is why each
        // listener below is attached only after a null check.
        fansCountText = ((TextView) hasViews.internalFindViewById(R.id.tvFansNum));
        coverImage = ((ImageView) hasViews.internalFindViewById(R.id.ivHead));
        descText = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        playImage = ((ImageView) hasViews.internalFindViewById(R.id.btnPlaylistPlay));
        focusButton = ((TextView) hasViews.internalFindViewById(R.id.btnFocus));
        View view_btnPlaylistAdd = hasViews.internalFindViewById(R.id.btnPlaylistAdd);
        if (view_btnPlaylistAdd != null) {
            view_btnPlaylistAdd.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRemoveClick();
                }

            }
            );
        }
        View view_llFans = hasViews.internalFindViewById(R.id.llFans);
        if (view_llFans != null) {
            view_llFans.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onFansClick();
                }

            }
            );
        }
        if (descText!= null) {
            descText.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onDescClick(view);
                }

            }
            );
        }
        if (playImage!= null) {
            playImage.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onPlayClick();
                }

            }
            );
        }
        View view_btnPlaylistDownload = hasViews.internalFindViewById(R.id.btnPlaylistDownload);
        if (view_btnPlaylistDownload != null) {
            view_btnPlaylistDownload.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddClick();
                }

            }
            );
        }
    }

    @Override
    public void cancelCalls() {
        // Runs the parent's cancelCalls on a background thread with zero delay instead of on the
        // caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SingerHeaderView_.super.cancelCalls();
                } catch (Throwable exception) {
                    // Any failure goes to the default uncaught-exception handler instead of being
                    // lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
        );
    }

    /**
     * Lets the notifier find children through this view's own findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
