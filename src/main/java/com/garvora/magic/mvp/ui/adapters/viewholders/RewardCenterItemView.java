/*
 * Renders one reward-center order row. bindOrder first splits withdrawals from payments, then
 * splits payments by whether currentUserId received or sent the money. Each branch sets the title,
 * amount, description, avatar and a status label. One text color is then applied to the title,
 * amount and status.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.RewardCenterOrder;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.utils.ImageLoadHelper;

public class RewardCenterItemView extends BaseViewRelativeLayout {
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvPayState)
    TextView tvPayState;
    @BindView(R.id.tvDate)
    TextView tvDate;

    public RewardCenterItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_reward_center;
    }

    /**
     * order must not be null; currentUserId decides the direction of a payment.
     */
    public void bindOrder(RewardCenterOrder order, String currentUserId) {
        tvDate.setText(order.getDate());

        // The recipient's avatar is the default; only a received payment switches to the sender's.
        String head = order.getToUhead();
        // color13 stays for withdrawals and sent payments; received payments switch to color1.
        int color = AppUtils.getColor(getContext(), R.color.color13);

        // Zero means no status; it becomes empty text at the end.
        int payStateRes = 0;
        if (order.isTxType()) {
            tvTitle.setText(R.string.reward_center_you);

            // The three state checks run in order and the first match wins; if none matches, the
            // status stays empty.
            if (order.isTxz()) {
                payStateRes = R.string.reward_pay_state_tx_z;
            } else if (order.isTxOk()) {
                payStateRes = R.string.reward_pay_state_tx_ok;
            } else if (order.isTxFail()) {
                payStateRes = R.string.reward_pay_state_tx_fail;
            }
            tvPayMoney.setText(order.getMinusMoney());
            // The description names the withdrawal destination, chosen by isWxPay.
            tvDesc.setText(order.isWxPay() ? R.string.reward_center_tx_to_wx : R.string.reward_center_tx_to_aliy);
        } else {

            // This status is replaced below when isDhf also holds for the same order.
            if (order.isYrz()) {
                payStateRes = R.string.hy_reward_pay_state_ok;
            }

            // Received payment: the title starts with the sender's name and the amount comes from
            // getAddMoney.
            if (order.isPayToYou(currentUserId)) {
                color = AppUtils.getColor(getContext(), R.color.color1);
                head = order.getFromUhead();

                if (order.isMusicPayType()) {
                    // The verb in the title depends on isMusicPayType; both forms append the music
                    // name.
                    tvTitle.setText(order.getFromUname() + " 购买 " + order.getMusicName());
                } else {
                    tvTitle.setText(order.getFromUname() + " 打赏 " + order.getMusicName());
                }
                tvPayMoney.setText(order.getAddMoney());

                // Received and sent payments use different status strings for the same isDhf
                // condition.
                if (order.isDhf()) {
                    payStateRes = R.string.hy_reward_pay_state_t;
                }
            } else {
                if (order.isMusicPayType()) {
                    tvTitle.setText("你 购买 " + order.getMusicName());
                } else {
                    tvTitle.setText("你 打赏 " + order.getMusicName());
                }

                tvPayMoney.setText(order.getMinusMoney());

                if (order.isDhf()) {
                    payStateRes = R.string.hy_reward_pay_state_f;
                }
            }
            tvDesc.setText(order.getMessage());
        }
        ImageLoadHelper.loadHeadDefaultX120(head, ivHead);
        // Zero is checked first so getString never runs with an id that is not a resource.
        tvPayState.setText(payStateRes == 0 ? "" : getResources().getString(payStateRes));

        // All three texts share the color chosen above, so incoming rows are colored as a whole.
        tvTitle.setTextColor(color);
        tvPayMoney.setTextColor(color);
        tvPayState.setTextColor(color);
    }
}
