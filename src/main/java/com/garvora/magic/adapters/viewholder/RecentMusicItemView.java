/*
 * Shows a recently played track inside a swipe container, with its cover, name and singers. The
 * title colour reflects whether the track is playing. A removed track greys out both the title and
 * the description.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Music;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 最近听列表
 */
@EViewGroup(R.layout.item_music_recent)
public class RecentMusicItemView extends RelativeLayout {

    /**
     * Public, unlike the other view fields, so code holding the row can reach its swipe layout
     * directly.
     */
    @ViewById(R.id.swipe) public SwipeLayout swipeLayout;
    @ViewById ImageView coverView;
    @ViewById ImageView moreView;
    @ViewById TextView  titleView, descView;

    public RecentMusicItemView(Context context) {
        super(context);
    }

    public RecentMusicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Music music, boolean playing) {
        // Right swipe is disabled on every bind, whatever state the row had before.
        swipeLayout.setRightSwipeEnabled(false);
        ImageLoader.displayCover(music.getCoverImgurl(), coverView);
        titleView.setText(music.name);
        // Order matters: the playing colour is set first, and a removed track then overrides the
        // title to light gray. A removed track therefore shows gray even while playing. Otherwise
        // only the description colour is reset, and the title keeps its playing colour.
        titleView.setTextColor(playing ? getResources().getColor(R.color.pink) :
                getResources().getColor(R.color.dark));
        descView.setText(music.getAllSinger());
        if (music.mIsRemove()) {
            descView.setTextColor(getResources().getColor(R.color.gray_lighter));
            titleView.setTextColor(getResources().getColor(R.color.gray_lighter));
        } else {
            descView.setTextColor(getResources().getColor(R.color.gray));
        }
    }
}
