/*
 * Shows a centered animated popup with the details of one reward-center order. bindOrder, called
 * before show, switches rows on or off by order kind and fills in the amount, parties, track name,
 * message, payment method, status, date and order id. The OK and cancel buttons get their
 * listeners from ApplyClickListener and ConfirmClickListener. confirm hides the popup and then
 * calls the listener set through setConfirmListener.
 */
package com.garvora.magic.views.popup;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.ui.popup.AnimatedPopup;
import com.garvora.magic.R;
import com.garvora.magic.models.RewardCenterOrder;

public class RewardCenterDetailPopup {
    private AnimatedPopup popupHelper;

    /**
     * Row containers that bindOrder toggles: txYhView and txZtmsView belong to tx-type orders, and
     * the ds rows belong to all other orders.
     */
    View txYhView;
    View dsFkView;
    View dsSkView;
    View dsQmView;
    View dsLyView;
    View txZtmsView;

    TextView payMoneyText;
    TextView yhText;
    TextView fkText;
    TextView skText;
    TextView fsText;
    TextView qmText;
    TextView ztText;
    TextView rqText;
    TextView lsText;
    TextView lyText;
    TextView ztmsText;
    TextView okButton;

    private View.OnClickListener confirmListener;

    public RewardCenterDetailPopup(Context context) {
        View detailView = LayoutInflater.from(context).inflate(R.layout.pop_reward_center_detail, null);
        popupHelper = new AnimatedPopup(detailView, R.id.pop_layout);

        txYhView = detailView.findViewById(R.id.viewTxYh);
        dsFkView = detailView.findViewById(R.id.viewDsFk);
        dsSkView = detailView.findViewById(R.id.viewDsSk);
        dsQmView = detailView.findViewById(R.id.viewDsQm);
        dsLyView = detailView.findViewById(R.id.viewDsLy);
        txZtmsView =  detailView.findViewById(R.id.viewTxZtms);

        payMoneyText = detailView.findViewById(R.id.tvPayMoney);
        yhText = detailView.findViewById(R.id.tvRcdYh);
        fkText = detailView.findViewById(R.id.tvRcdFk);
        skText = detailView.findViewById(R.id.tvRcdSk);
        fsText = detailView.findViewById(R.id.tvRcdFs);
        qmText = detailView.findViewById(R.id.tvRcdQm);
        ztText = detailView.findViewById(R.id.tvRcdZt);
        rqText = detailView.findViewById(R.id.tvRcdRq);
        lsText = detailView.findViewById(R.id.tvRcdLs);
        lyText = detailView.findViewById(R.id.tvRcdLy);
        ztmsText = detailView.findViewById(R.id.tvRcdZtms);
        okButton = detailView.findViewById(R.id.btnOk);
        okButton.setOnClickListener(ApplyClickListener.create(this));
        detailView.findViewById(R.id.btnCancel).setOnClickListener(ConfirmClickListener.create(this));

    }
    /**
     * Hides before calling the listener, so the listener sees the popup already closed. With no
     * listener set, it only hides.
     */
    final void confirm(View view){
        hide();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }
    final void cancel(View view){
        hide();
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public void show(View view) {
        if (popupHelper != null) {
            popupHelper.showAtCenter(view);
        }
    }

    public void hide() {
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
    }

    /**
     * Every row is reset on each call, so one instance can be rebound to another order. Tx-type
     * orders show only the tx row and hide OK; other orders show the ds rows and OK. The
     * failure-detail row starts hidden and reappears only for a failed tx order. payState starts
     * as reward_pay_state_empty and is replaced by the first status check that matches.
     */
    public void bindOrder(RewardCenterOrder order, String uname, Context context) {
        boolean isTxType = order.isTxType();
        txYhView.setVisibility(isTxType ? View.VISIBLE : View.GONE);
        txZtmsView.setVisibility(View.GONE);

        dsFkView.setVisibility(isTxType ? View.GONE : View.VISIBLE);
        dsSkView.setVisibility(isTxType ? View.GONE : View.VISIBLE);
        dsQmView.setVisibility(isTxType ? View.GONE : View.VISIBLE);
        dsLyView.setVisibility(isTxType ? View.GONE : View.VISIBLE);

        okButton.setVisibility(isTxType ? View.GONE : View.VISIBLE);

        String payMoney;
        int payState = R.string.reward_pay_state_empty;
        if (isTxType) {
            payMoney = order.getMinusMoney();
            yhText.setText(order.getToUname());

            // Checked in the order isTxz, isTxOk, isTxFail; if none matches, the empty status
            // string stays.
            if (order.isTxz()) {
                payState = R.string.reward_pay_state_tx_z;
            } else if (order.isTxOk()) {
                payState = R.string.reward_pay_state_tx_ok;
            } else if (order.isTxFail()) {
                payState = R.string.reward_pay_state_tx_fail;

                // 设置提现失败信息
                txZtmsView.setVisibility(View.VISIBLE);
                ztmsText.setText(order.getDesc());
            }
        } else {
            boolean isMusicType = order.isMusicPayType();
            // For music-pay orders, the message row shown just above is hidden again.
            dsLyView.setVisibility(isMusicType?View.GONE:View.VISIBLE);

            fkText.setText(order.getFromUname());
            skText.setText(order.getToUname());
            qmText.setText(order.getMusicName());

            // isYrz picks the base status, and isDhf below can override it with a string that
            // depends on the direction of payment.
            if (order.isYrz()) {
                payState = R.string.hy_reward_pay_state_ok;
            } else {
                payState = R.string.reward_pay_state_empty;
            }

            // 设置是我付的还是我得的
            if (order.isPayToYou(uname)) {
                // uname is the receiver here, so the added amount is shown; in the else branch the
                // deducted amount is shown.
                payMoney = order.getAddMoney();

                if (order.isDhf()) {
                    payState = R.string.hy_reward_pay_state_t;
                }
                // 确认按钮是否显示
                okButton.setVisibility(order.isPayFromYou(uname) ? View.GONE : View.VISIBLE);
            } else {
                payMoney = order.getMinusMoney();

                if (order.isDhf()) {
                    payState = R.string.hy_reward_pay_state_f;
                }
            }

            // 留言
            lyText.setText(order.getMessage());
        }

        // 用 fromHtml 显示金额
        payMoneyText.setText(Html.fromHtml(context.getResources().getString(R.string.tv_rcd_money, payMoney)));
        // Any order that is not WeChat pay is labeled Alipay.
        fsText.setText(order.isWxPay() ? R.string.hy_wechatpay : R.string.hy_alipay);
        ztText.setText(payState);
        rqText.setText(order.getDateTime());
        lsText.setText(order.getOrderid());
    }
}
