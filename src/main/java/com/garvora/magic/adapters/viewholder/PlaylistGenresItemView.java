/*
 * Shows one genre as a name beside a check box, with the name white when checked and dark when
 * not.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.PlaylistGenres;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_playlist_genres)
public class PlaylistGenresItemView extends RelativeLayout {

    public PlaylistGenresItemView(Context context) {
        super(context);
    }

    public PlaylistGenresItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    TextView nameView;

    @ViewById
    public CheckBox checkBox;

    /**
     * Box state and text colour come from the same flag, so they agree after every bind.
     */
    public void bind(PlaylistGenres genres, boolean isChecked) {
        nameView.setText(genres.name);
        checkBox.setChecked(isChecked);
        updateTextColor(isChecked);
    }

    /**
     * Public, so that after a toggle of the public checkBox a caller can recolour the name without
     * rebinding it. The resource id is resolved to a colour value before use.
     */
    public void updateTextColor(boolean isChecked) {
        int color = isChecked ? R.color.white : R.color.dark;
        nameView.setTextColor(getResources().getColor(color));
    }
}
