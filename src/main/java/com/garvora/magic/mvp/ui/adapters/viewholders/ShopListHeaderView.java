/*
 * Header for a shop list that shows a banner image and the user's score text. A click on the order
 * button is passed on to a listener supplied together with the banner URL.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class ShopListHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.ivShopTopBanner)
    ImageView ivShopTopBanner;

    @BindView(R.id.tvUserScoreInfo)
    TextView tvUserScoreInfo;

    private View.OnClickListener clickListener;

    public ShopListHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_shop_list_header;
    }

    /**
     * The listener is stored even when bannerUrl is null. In that case the banner keeps whatever
     * image it already shows.
     */
    public void setBanner(String bannerUrl, View.OnClickListener listener) {
        clickListener = listener;
        if (bannerUrl != null) {
            ImageLoadHelper.loadShopBanner(bannerUrl, ivShopTopBanner);
        }
    }

    public void showScoreInfo(String content) {
        // content is parsed as HTML, so markup in it is rendered as styled text.
        tvUserScoreInfo.setText(Html.fromHtml(content));
    }

    @OnClick(R.id.btnShopOrder)
    void openMyShopOrder(View view) {
        // Until setBanner has been called with a listener, the click is ignored.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

}
