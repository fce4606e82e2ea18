/*
 * A linear layout showing one singer's image, name and description, with the name colored by the
 * isSinging flag.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.HomeSinger;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class HomeFooterSingerItemView extends BaseViewLinearLayout {
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public HomeFooterSingerItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_footer_singer;
    }

    /**
     * singer must not be null, because its cover, name and desc are read directly. isSinging true
     * gives color3 for the name and false gives color8. Both cases set the color, so no earlier
     * color survives a later call.
     */
    public void bindSinger(HomeSinger singer, boolean isSinging) {
        ImageLoadHelper.loadThumbX230(singer.getCoverImgurl(), ivHead);
        tvName.setText(singer.name);
        tvName.setTextColor(AppUtils.getColor(getContext(),isSinging? R.color.color3:R.color.color8));
        tvDesc.setText(singer.desc);
    }

}
