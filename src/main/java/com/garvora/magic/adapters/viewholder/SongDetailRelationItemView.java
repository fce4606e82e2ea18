/*
 * Row view for a related playlist that shows its cover, its name and its owner's name. Its fields
 * are filled by id before bindPlaylist runs.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Playlist;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_song_detail_relation)
public class SongDetailRelationItemView extends RelativeLayout {

    @ViewById
    ImageView coverImage;
    @ViewById
    TextView titleView;
    @ViewById
    TextView descView;

    public SongDetailRelationItemView(Context context) {
        super(context);
    }

    public SongDetailRelationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPlaylist(Playlist item) {
        ImageLoader.loadImage(item.getCoverImgurl(), coverImage);
        titleView.setText(item.name);
        // A playlist without a user gets a fixed placeholder label, so the description is
        // overwritten on every bind and never keeps the text of a previously bound playlist.
        if(item.user == null){
            descView.setText("神秘人物");
        }else{
            descView.setText(item.user.name);
        }
    }
}
