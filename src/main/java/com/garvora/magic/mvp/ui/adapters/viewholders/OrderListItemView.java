/*
 * Renders one order row. bindOrder puts the order date in the title and formats the amount into a
 * string resource. A single isPay flag chooses both the result text and its colour, so paid and
 * failed rows differ in wording and tint.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.OrderList;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;
import com.garvora.magic.utils.AppUtils;

public class OrderListItemView extends BaseViewRelativeLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvPayResult)
    TextView tvPayResult;

    public OrderListItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_orderlist;
    }

    public void bindOrder(OrderList order) {
        tvTitle.setText(order.getOrderDate());
        // The money value fills the hy_vip_money format string.
        tvMoney.setText(getContext().getString(R.string.hy_vip_money, order.getMoney()));
        boolean isPay = order.isPay();
        // isPay is read once and used for both the label and the colour, so the two always agree.
        tvPayResult.setText(getContext().getString(isPay ? R.string.hy_payok : R.string.hy_payfail));
        tvPayResult.setTextColor(AppUtils.getColor(getContext(), isPay ? R.color.pay_ok : R.color.pay_fail));
    }


}
