/*
 * Renders one playback-rate choice. bindRate shows the rate's display text and sets the radio
 * button from the caller's check state, so the caller decides which row is selected.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.PlayRate;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class PlayRateItemView extends BaseViewRelativeLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rbCheck)
    RadioButton rbCheck;

    public PlayRateItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_play_rate;
    }

    public void bindRate(PlayRate playRate, boolean isChecked) {
        tvTitle.setText(playRate.getShowDesc());
        rbCheck.setChecked(isChecked);
    }


}
