/*
 * Adds no behaviour beyond naming its footer layout resource, which it hands to its linear-layout
 * base class through getLayoutId.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

public class ShopListFooterView extends BaseViewLinearLayout {

    public ShopListFooterView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_shop_list_footer;
    }
}
