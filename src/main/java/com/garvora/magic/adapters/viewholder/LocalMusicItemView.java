/*
 * A row for a track stored on the device, showing title and singers only. The title colour marks
 * whether the row is the one playing now.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.LocalMusic;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_music_downloaded)
public class LocalMusicItemView extends RelativeLayout {

    @ViewById
    ImageView cover;
    @ViewById
    TextView title;
    @ViewById
    TextView description;
    @ViewById
    View moreButton;

    public LocalMusicItemView(Context context) {
        super(context);
    }

    public LocalMusicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every view is set on each call, so a reused row shows nothing left over from an earlier
     * item.
     */
    public void bind(LocalMusic localMusic, boolean isPlaying) {
        // The more button and the cover are hidden on every bind, whatever the layout sets by
        // default.
        moreButton.setVisibility(View.GONE);
        cover.setVisibility(View.GONE);
        title.setText(localMusic.name);
        // The playing row's title turns pink and any other row's turns dark; setting both cases
        // keeps a reused row from staying pink.
        title.setTextColor(isPlaying ? getResources().getColor(R.color.pink) :
                getResources().getColor(R.color.dark));
        description.setText(localMusic.getAllSinger());

    }
}
