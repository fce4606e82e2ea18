/*
 * Shows one song search result. bind loads its cover, sets title and artist, colors the title pink
 * when highlighted and dark otherwise, and shows the more button only when showMore is true. The
 * views are null until the layout has been inflated and bound.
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
import com.garvora.magic.models.SearchQwMusic;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_search_other_plat_music)
public class SearchOtherPlatMusicItemView extends RelativeLayout {

    @ViewById
    ImageView coverImage;
    @ViewById
    TextView titleText, descText;
    @ViewById
    View moreButton;


    public SearchOtherPlatMusicItemView(Context context) {
        super(context);
    }

    public SearchOtherPlatMusicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(SearchQwMusic music, boolean highlighted, boolean showMore) {
        ImageLoader.loadCoverImage(music.getCoverImgurl(), coverImage);
        titleText.setText(music.songName);
        // Picks a color resource id here; the next line resolves it to the actual color value.
        int resId = (highlighted ? R.color.pink : R.color.dark);
        titleText.setTextColor(getResources().getColor(resId));
        descText.setText(music.artist);
        moreButton.setVisibility(showMore ? VISIBLE : GONE);
    }
}
