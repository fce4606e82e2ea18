/*
 * Row view showing one repeat option's name beside a check box, inflated from
 * item_alarm_clock_repeat.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.AlarmClockRepeat;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class AlarmClockRepeatItemView extends BaseViewRelativeLayout {

    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public AlarmClockRepeatItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_alarm_clock_repeat;
    }

    /**
     * Both views are overwritten on each call, so a recycled row shows only the latest repeat and
     * checked state.
     */
    public void bindRepeat(AlarmClockRepeat repeat, boolean isChecked) {
        tvTitle.setText(repeat.getName());
        cbCheck.setChecked(isChecked);
    }

    /**
     * Returns the bound check box itself, so changes made through it show in the row.
     */
    public CheckBox getCbCheck() {
        return cbCheck;
    }

}
