/*
 * Shows one singer row. bind fills the cover, name, description, latest-song line and popularity
 * count from a Singer, then styles the focus button from the stored focus flag for that singer's
 * id. The view fields are assigned by the matching view binder, and bind dereferences every one of
 * them, so it needs that binding to have happened first.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.ImageLoadHelper;

public class SingerPopularityItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnFocus)
    TextView btnFocus;
    @BindView(R.id.tvSingerPopularity)
    TextView tvSingerPopularity;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLastMusic)
    TextView tvLastMusic;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public SingerPopularityItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_singer_popularity;
    }

    public void bind(Singer itemData) {
        ImageLoadHelper.loadHeadDefaultX120(itemData.getCoverImgurl(), ivCover);
        tvName.setText(itemData.name);
        tvDesc.setText(itemData.desc);
        tvLastMusic.setText(getResources().getString(R.string.hy_singer_py_music, itemData.lastMusicName));
        // The formatted popularity string goes through Html.fromHtml, so any markup in the
        // resource is drawn as styling rather than shown as literal tags.
        tvSingerPopularity.setText(Html.fromHtml(getResources().getString(R.string.hy_singer_py_num, itemData.getPopularityNum())));
        // Focus state is read from app preferences keyed by the singer type and id, not from the
        // Singer object, so each bind reflects the latest local focus change.
        boolean isFocused = AppPrefs.isFocused(Constants.FOCUS_TYPE.SINGER, itemData.id);
        updateFocusButton(isFocused);
    }

    /**
     * Sets the background and the label together so they never disagree: true picks the focused
     * drawable and label, false the unfocused ones.
     */
    private void updateFocusButton(boolean isFocused) {
        btnFocus.setBackgroundResource(isFocused ? R.drawable.btn_focused_small : R.drawable.btn_focus_small);
        btnFocus.setText(getContext().getString(isFocused ? R.string.hy_focused : R.string.hy_focus_d));
    }
}
