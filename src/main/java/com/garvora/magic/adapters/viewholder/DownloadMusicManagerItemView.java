/*
 * Row for the downloaded-music manager that shows cover, title and singers, with a check box whose
 * state comes from bind. Its view fields are filled after item_music_downloaded_manager is
 * inflated, and bind writes every view on each call, so a reused row carries nothing over from the
 * previous song.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_music_downloaded_manager)
public class DownloadMusicManagerItemView extends RelativeLayout{

    @ViewById
    ImageView coverImage;
    @ViewById
    TextView titleView;
    @ViewById
    TextView singerView;
    @ViewById
    public CheckBox checkBox;


    public DownloadMusicManagerItemView(Context context) {
        super(context);
    }

    public DownloadMusicManagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * playState picks a pink title for the playing song and dark for all others; checked is
     * applied directly, without changing the check box's visibility.
     */
    public void bind(Music music, boolean checked, boolean playState){
        ImageLoader.loadMusicCover(music.getCoverImgurl(), coverImage);
        titleView.setText(music.name);

        if (playState){
            titleView.setTextColor(getResources().getColor(R.color.pink));
        }else {
            titleView.setTextColor(getResources().getColor(R.color.dark));
        }
        singerView.setText(music.getAllSinger());

        checkBox.setChecked(checked);
    }
}
