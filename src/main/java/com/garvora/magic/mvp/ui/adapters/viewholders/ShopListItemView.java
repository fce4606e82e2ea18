/*
 * Renders one shop item with its cover, name, score price, expiry text and a buy button. The
 * button's text, background and enabled state depend on whether the item is already ordered and
 * whether isTagUsing is set.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.ShopInfo;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.ImageLoadHelper;

public class ShopListItemView extends BaseViewLinearLayout {

    @BindView(R.id.ivCover)
    ImageView ivCover;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvScore)
    TextView tvScore;

    @BindView(R.id.tvExpire)
    TextView tvExpire;

    @BindView(R.id.btnShopBuy)
    TextView btnShopBuy;

    public ShopListItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_shop_list;
    }

    public void showShop(ShopInfo info, boolean isOrdered, boolean isTagUsing) {
        ImageLoadHelper.loadTokenH250(info.getCoverImgUrl(), ivCover);
        tvName.setText(info.name);

        // A score of 0 shows the free label. Any other value fills the shop_buy_score format; for
        // example, 120 yields that string with 120 inserted.
        tvScore.setText(info.score == 0 ? getResources().getString(R.string.shop_buy_score_free)
                : getResources().getString(R.string.shop_buy_score, info.score));
        tvExpire.setText(isOrdered ? info.getOrderExpireInfo() : info.getExpireInfo());

        // With isTagUsing, an ordered item gets a disabled button showing shop_buy_use_ed, and an
        // unordered one gets an enabled button showing shop_buy_ed. Otherwise the button is always
        // enabled and shows shop_buy_use or shop_buy.
        if (isTagUsing) {
            btnShopBuy.setEnabled(!isOrdered);
            btnShopBuy.setText(isOrdered ? R.string.shop_buy_use_ed : R.string.shop_buy_ed);
            btnShopBuy.setBackgroundResource(R.drawable.btn_buy_using);
        } else {
            btnShopBuy.setEnabled(true);
            btnShopBuy.setText(isOrdered ? R.string.shop_buy_use : R.string.shop_buy);
            btnShopBuy.setBackgroundResource(R.drawable.selector_btn_shop_buy);
        }

    }

}
