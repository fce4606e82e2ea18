/*
 * Gives PlaylistHeaderView its runtime behaviour through AndroidAnnotations. The constructors
 * register the view with its own notifier. onFinishInflate inflates layout_playlist_header once
 * and fires the notifier. onViewChanged then looks up all twelve child views, stores them in the
 * base fields and attaches click listeners that call the base class's handlers. Every build
 * overload returns an instance that has already been inflated and wired.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvora.magic.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaylistHeaderView_ extends PlaylistHeaderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate, after build or from XML, from adding another copy of the
     * layout.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlaylistHeaderView_(Context context) {
        super(context);
        init_();
    }

    public PlaylistHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Passes defStyleAttr on to LinearLayout so a style attribute given by the caller still
     * applies.
     */
    public PlaylistHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static PlaylistHeaderView build(Context context) {
        PlaylistHeaderView_ instance_ = new PlaylistHeaderView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_playlist_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener is registered while this view's notifier holds the static slot, then the
        // earlier notifier is put back.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public static PlaylistHeaderView build(Context context, AttributeSet attrs) {
        PlaylistHeaderView_ instance_ = new PlaylistHeaderView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    /**
     * Same as the other build overloads, with a default style attribute passed through.
     */
    public static PlaylistHeaderView build(Context context, AttributeSet attributeset, int defStyleAttr) {
        PlaylistHeaderView_ instance_ = new PlaylistHeaderView_(context, attributeset, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bigPicView = ((ImageView) hasViews.internalFindViewById(R.id.pic_big));
        // The three genre labels come from tvGenersOne, tvGenersTwo and tvGenersThree, in that
        // order.
        genre1View = ((TextView) hasViews.internalFindViewById(R.id.tvGenersOne));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        genre2View = ((TextView) hasViews.internalFindViewById(R.id.tvGenersTwo));
        smallUpPicView = ((ImageView) hasViews.internalFindViewById(R.id.pic_small_up));
        // The play button is the view with id btnPlaylistPlay.
        playView = ((ImageView) hasViews.internalFindViewById(R.id.btnPlaylistPlay));
        smallDownPicView = ((ImageView) hasViews.internalFindViewById(R.id.pic_small_down));
        usernameView = ((TextView) hasViews.internalFindViewById(R.id.tvUsername));
        headView = ((ImageView) hasViews.internalFindViewById(R.id.ivHead));
        collectCountView = ((TextView) hasViews.internalFindViewById(R.id.tvCollectCount));
        songCountView = ((TextView) hasViews.internalFindViewById(R.id.tvSongCount));
        genre3View = ((TextView) hasViews.internalFindViewById(R.id.tvGenersThree));
        // A listener is attached only when its view exists in the layout. The description and
        // counter listeners pass the tapped view along, so the popup can anchor to it and the
        // outer listener receives it.
        if (descView != null) {
            descView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDescClick(view);
                }
            });
        }
        if (usernameView != null) {
            usernameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUsernameClick();
                }
            });
        }
        // The play tap goes to onPlayClick, which hides this button and starts playback.
        if (playView != null) {
            playView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPlayClick();
                }
            });
        }
        if (headView != null) {
            headView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick();
                }
            });
        }
        // The counter tap only forwards to the listener given to bind; it does not change the
        // count.
        if (collectCountView != null) {
            collectCountView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCollectClick(view);
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
