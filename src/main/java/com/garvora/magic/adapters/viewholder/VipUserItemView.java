/*
 * Shows one payment option as a name and a price built from the hy_vip_money format. The price
 * view is public so that callers can reach it.
 */
package com.garvora.magic.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvora.magic.R;
import com.garvora.magic.models.Paytype;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_vipuser)
public class VipUserItemView extends RelativeLayout {
	@ViewById
	TextView nameView;
	@ViewById
	public TextView priceView;

	public VipUserItemView(Context context) {
		super(context);
	}

	public VipUserItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindPaytype(Paytype paytype) {
		nameView.setText(paytype.name);
		priceView.setText(getContext().getString(R.string.hy_vip_money,paytype.getMoney()));
	}
}
