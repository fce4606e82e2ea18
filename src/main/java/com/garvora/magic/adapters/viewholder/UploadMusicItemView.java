/*
 * Shows one uploaded music entry in a row laid out by AndroidAnnotations: it shows the cover and
 * the title, and the entry's state sets the colours and which control is visible. The fields start
 * out null and are filled by the generated subclass once its layout is inflated, so bindMusic must
 * run only after that.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_upload_music)
public class UploadMusicItemView extends RelativeLayout {
    @ViewById
    ImageView coverView;
    @ViewById
    TextView titleView, descView;
    @ViewById
    View moreButton,stateView;

    public UploadMusicItemView(Context context) {
        super(context);
    }

    public UploadMusicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindMusic(Music music,boolean isMyUpload) {
        ImageLoader.loadCover(music.getCoverImgurl(), coverView);
        titleView.setText(music.name);
        int selectedColor=isMyUpload?R.color.pink:R.color.dark;
        titleView.setTextColor(getResources().getColor(selectedColor));
        // Both controls are hidden first, so each bind starts from a known state whatever an
        // earlier bind showed.
        moreButton.setVisibility(GONE);
        stateView.setVisibility(GONE);
        // A removed entry grays both texts and shows neither control, which overrides the title
        // colour set above. An entry being checked shows only the state view, and any other entry
        // shows the more button.
        if(music.mIsRemove()){
            descView.setTextColor(getResources().getColor(R.color.gray_lighter));
            titleView.setTextColor(getResources().getColor(R.color.gray_lighter));
        }else if(music.mIsCheckIng()){
            stateView.setVisibility(VISIBLE);
            descView.setTextColor(getResources().getColor(R.color.gray));
        }else{
            moreButton.setEnabled(true);
            moreButton.setVisibility(VISIBLE);
            descView.setTextColor(getResources().getColor(R.color.gray));
        }
    }
}
