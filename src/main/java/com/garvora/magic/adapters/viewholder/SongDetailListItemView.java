/*
 * Row view that shows one song's cover, name and singers and marks the current and removed states
 * through text colour and the visibility of the more button. Its view fields must be filled by id
 * before bindMusic is called.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Music;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_song_detail_list)
public class SongDetailListItemView extends RelativeLayout {

    @ViewById
    ImageView coverImage;
    @ViewById
    TextView titleView;
    @ViewById
    TextView descView;
    @ViewById
    public ImageView moreButton;

    public SongDetailListItemView(Context context) {
        super(context);
    }

    public SongDetailListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The title colour is set first from isCurrent and is overridden when the song is removed, so
     * a removed current song shows gray_lighter rather than pink. Both branches set the more
     * button's visibility and the description colour, so a recycled row does not keep the previous
     * song's state.
     */
    public void bindMusic(Music item, boolean isCurrent) {
        ImageLoader.loadImage(item.getCoverImgurl(), coverImage);
        titleView.setText(item.name);
        titleView.setTextColor(isCurrent ? getResources().getColor(R.color.pink) : getResources().getColor(R.color.dark));
        descView.setText(item.getAllSinger());
        if (item.mIsRemove()) {
            descView.setTextColor(getResources().getColor(R.color.gray_lighter));
            titleView.setTextColor(getResources().getColor(R.color.gray_lighter));
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            descView.setTextColor(getResources().getColor(R.color.gray));
        }
    }

}
