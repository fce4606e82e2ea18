/*
 * Shows one song row with its cover, its title, and its singers followed by a remark. The playing
 * song is highlighted and removed songs are greyed out.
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

@EViewGroup(R.layout.item_playlist)
public class PlaylistItemView extends RelativeLayout {

    public PlaylistItemView(Context context) {
        super(context);
    }

    public PlaylistItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    ImageView coverView;

    @ViewById
    TextView titleView;

    @ViewById
    TextView descView;

    @ViewById
    public View moreButton;

    Music music;

    /**
     * The title colour is first set from isCurrentPlaying. A removed song then has it overwritten
     * with gray_lighter, so it never shows pink, and its more button is hidden. Other songs get
     * the button shown and the description set back to gray, which resets a view used before for a
     * removed song.
     */
    public void bind(Music item, boolean isCurrentPlaying) {
        music = item;
        ImageLoader.loadCover(item.getCoverImgurl(), coverView);
        titleView.setText(item.name);
        titleView.setTextColor(isCurrentPlaying ? getResources().getColor(R.color.pink) : getResources().getColor(R.color.dark));
        // Singer names and remark are joined with no separator.
        descView.setText(item.getAllSinger() + item.returnRemark());

        if (item.mIsRemove()) {
            descView.setTextColor(getResources().getColor(R.color.gray_lighter));
            titleView.setTextColor(getResources().getColor(R.color.gray_lighter));
            moreButton.setVisibility(GONE);
        } else {
            moreButton.setVisibility(VISIBLE);
            descView.setTextColor(getResources().getColor(R.color.gray));
        }
    }
}
