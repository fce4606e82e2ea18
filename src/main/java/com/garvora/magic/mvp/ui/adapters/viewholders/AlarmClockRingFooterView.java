/*
 * Adds no behaviour beyond naming its layout resource, which it hands to its relative-layout base
 * class through the getLayoutId override.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;

import com.garvora.magic.R;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class AlarmClockRingFooterView extends BaseViewRelativeLayout {

    public AlarmClockRingFooterView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_alarm_clock_ring_footer;
    }
}
