/*
 * Row for a recommended app that is either a full entry with icon, name, size and description, or
 * a divider image row; bindInfo picks the state from the info's divider flag.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.AppRecommendInfo;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class AppRecommendItemView extends BaseViewRelativeLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.btnAppDownload)
    TextView btnAppDownload;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSizeInfo)
    TextView tvSizeInfo;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ivDividerImg)
    ImageView ivDividerImg;

    public AppRecommendItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_app_recommend;
    }

    public void bindInfo(AppRecommendInfo appRecommend) {
        // The divider image shows only for divider rows and is GONE otherwise, so it takes no
        // space in a normal entry.
        ivDividerImg.setVisibility(appRecommend.isDividerImg() ? VISIBLE : GONE);
        if (appRecommend.isDividerImg()) {
            ImageLoadHelper.loadDividerImage(appRecommend.iconUrl, ivDividerImg);
            // Divider rows leave the cover, name, size and description untouched, so a reused row
            // keeps whatever an earlier entry put there.
            btnAppDownload.setEnabled(false);
        } else {
            btnAppDownload.setEnabled(true);
            ImageLoadHelper.loadLauncherIcon(appRecommend.iconUrl, ivCover);
            tvName.setText(appRecommend.name);
            tvSizeInfo.setText(appRecommend.sizeInfo);
            tvDesc.setText(appRecommend.desc);
        }
    }

}
