/*
 * Row view for one singer: bindSinger loads the singer's cover thumbnail into coverView and puts
 * the name in titleView. Both fields are null until SingerItemView_ inflates item_singer and binds
 * them, so bindSinger only works after inflation.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.Singer;
import com.garvora.magic.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_singer)
public class SingerItemView extends RelativeLayout {

    @ViewById
    ImageView coverView;

    @ViewById
    TextView titleView;


    public SingerItemView(Context context) {
        super(context);
    }

    public SingerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * A null singer throws NullPointerException on the first line.
     */
    public void bindSinger(Singer singer) {
        ImageLoader.loadThumb(singer.getCoverImgurl(), coverView);
        titleView.setText(singer.name);
    }
}
