/*
 * A row showing one genre's cover image and a formatted title. The cover and title fields are
 * filled after item_genres is inflated.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.utils.ImageLoader;
import com.garvora.magic.models.Genres;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_genres)
public class GenresItemView extends RelativeLayout {
    @ViewById
    ImageView cover;
    @ViewById
    TextView title;

    public GenresItemView(Context context) {
        super(context);
    }

    public GenresItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Genres genres) {
        // genres_top is a format string that takes the genre's name as its single argument.
        title.setText(getContext().getString(R.string.genres_top, genres.name));
        // Loads the cover URL into the cover view, passing true as the third argument to
        // ImageLoader.display.
        ImageLoader.display(genres.getCoverImgurl(), cover, true);
    }
}
