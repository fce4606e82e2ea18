/*
 * Row for a downloaded song that shows its cover, title and singer text. It switches between an
 * edit mode with a check box and a normal mode with a more button. bind reads the Music model on
 * each call and relies on DownloadMusicItemView_ having set the view fields.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_music_download)
public class DownloadMusicItemView extends RelativeLayout{

    @ViewById
    ImageView coverImage;
    @ViewById
    TextView titleView;
    @ViewById
    TextView descView;

    @ViewById
    ImageView moreButton;
    /**
     * checkBox and swipeLayout are public, so code outside the package can reach them directly.
     */
    @ViewById
    public CheckBox checkBox;

    @ViewById(R.id.swipe)
    public SwipeLayout swipeLayout;


    public DownloadMusicItemView(Context context) {
        super(context);
    }

    public DownloadMusicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The title turns pink when playState is true and dark otherwise, so the same row can be
     * rebound as playback moves.
     */
    public void bind(Music music, boolean editMode, boolean checked, boolean playState){
        ImageLoader.loadMusicCover(music.getCoverImgurl(), coverImage);
        titleView.setText(music.name);

        if (playState){
            titleView.setTextColor(getResources().getColor(R.color.pink));
        }else {
            titleView.setTextColor(getResources().getColor(R.color.dark));
        }
        // The two strings are joined by plain concatenation, so any separator must come from the
        // strings themselves.
        descView.setText(music.getAllSinger() + music.returnRemark());

        // In edit mode the check box shows the given checked state and the more button is hidden;
        // otherwise the reverse holds and checked is ignored.
        if (editMode){
            checkBox.setVisibility(VISIBLE);
            checkBox.setChecked(checked);
            moreButton.setVisibility(GONE);

            swipeLayout.setRightSwipeEnabled(false);

        }else {
            swipeLayout.setRightSwipeEnabled(false);

            moreButton.setVisibility(VISIBLE);
            checkBox.setVisibility(GONE);
        }
    }
}
