/*
 * A checkable row for a local track, showing title and singers but no cover. It uses the same
 * item_music_downloaded_manager layout as DownloadMusicManagerItemView_.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.LocalMusic;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_music_downloaded_manager)
public class LocalMusicManagerItemView extends RelativeLayout {

    @ViewById
    ImageView cover;
    @ViewById
    TextView title;
    @ViewById
    TextView description;
    /**
     * Public, so code outside the view can read or change the check state directly.
     */
    @ViewById
    public CheckBox checkBox;

    public LocalMusicManagerItemView(Context context) {
        super(context);
    }

    public LocalMusicManagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The checked state comes from the caller on every bind rather than being kept in the view, so
     * a reused row always shows the state passed for its current item.
     */
    public void bind(LocalMusic localMusic, boolean isChecked) {
        cover.setVisibility(View.GONE);
        title.setText(localMusic.name);
        description.setText(localMusic.getAllSinger());
        checkBox.setChecked(isChecked);
    }
}
