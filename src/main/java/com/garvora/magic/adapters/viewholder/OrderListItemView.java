/*
 * Shows one order row: the order date, the amount formatted through hy_vip_money, and a paid or
 * failed label.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.OrderList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_orderlist)
public class OrderListItemView extends RelativeLayout {

    public OrderListItemView(Context context) {
        super(context);
    }

    public OrderListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    TextView payResultView;

    @ViewById
    TextView dateView;

    @ViewById
    TextView moneyView;

    /**
     * Runs only after inflation has filled the view fields; item must not be null.
     */
    public void bind(OrderList item) {
        dateView.setText(item.getOrderDate());
        moneyView.setText(getContext().getString(R.string.hy_vip_money, item.getMoney()));
        boolean isPay = item.isPay();
        // Label text and colour come from the same isPay flag, so a paid row shows pay_ok text in
        // pay_ok colour, and a failed row shows both fail values.
        payResultView.setText(getContext().getString(isPay ? R.string.hy_payok : R.string.hy_payfail));
        payResultView.setTextColor(getResources().getColor(isPay ? R.color.pay_ok : R.color.pay_fail));
    }
}
