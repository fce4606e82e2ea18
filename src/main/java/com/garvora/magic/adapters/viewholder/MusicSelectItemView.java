/*
 * A selectable song row showing cover art, title, singers and a check box. The caller supplies the
 * checked state on each bind.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Music;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_music_select)
public class MusicSelectItemView extends RelativeLayout {
    @ViewById
    ImageView cover;
    @ViewById
    TextView title;
    @ViewById
    TextView description;
    /**
     * Public, so code outside the view can read or set the selection directly.
     */
    @ViewById
    public CheckBox checkBox;
    /**
     * Replaced with the bound Music on every call to bind.
     */
    private Music music;

    public MusicSelectItemView(Context context) {
        super(context);
    }

    public MusicSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * The cover is loaded through ImageLoader.displayCover, and the checked state always comes
     * from the caller, so a reused row never keeps the previous item's selection.
     */
    public void bind(Music music, boolean isChecked) {
        this.music = music;
        ImageLoader.displayCover(music.getCoverImgurl(), cover);
        title.setText(music.name);
        description.setText(music.getAllSinger());
        checkBox.setChecked(isChecked);
    }

}
