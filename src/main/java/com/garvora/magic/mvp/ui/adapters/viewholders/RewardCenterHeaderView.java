/*
 * Header for the reward center that shows a formatted balance, a cash-out button and an empty-list
 * tip. showBalance sets the text and button state from a BalanceResult. Button clicks are
 * forwarded to the listener most recently passed to setOnBtnClickCallBack.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.network.model.BalanceResult;

public class RewardCenterHeaderView extends BaseViewLinearLayout {
    @BindView(R.id.tvBalanceValue)
    TextView tvBalanceValue;
    @BindView(R.id.btnGetCash)
    TextView btnGetCash;
    @BindView(R.id.tvEmptyTips)
    TextView tvEmptyTips;

    /**
     * Null until setOnBtnClickCallBack is called; clicks before then do nothing.
     */
    private View.OnClickListener onBtnClickListener;

    public RewardCenterHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_reward_center_header;
    }

    public void showBalance(BalanceResult balance) {
        // A null balance leaves the previous text and button state unchanged.
        if (balance != null) {
            // The button is enabled exactly when the result does not ask for it to be disabled.
            btnGetCash.setEnabled(!balance.isDisableCashBtn());
            tvBalanceValue.setText(balance.getFormatMoney());
        }
    }

    public void setOnBtnClickCallBack(OnClickListener listener) {
        this.onBtnClickListener = listener;
    }

    /**
     * Reached through the click listener installed at bind time, which passes in the clicked view.
     */
    @OnClick({R.id.btnGetCash})
    void btnGetCash(View btn) {
        if (onBtnClickListener != null) {
            onBtnClickListener.onClick(btn);
        }
    }

    public void setEmptyTipsVisible(boolean visible) {
        tvEmptyTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
