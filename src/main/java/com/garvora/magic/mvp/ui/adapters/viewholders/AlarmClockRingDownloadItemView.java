/*
 * Ring list row inflated from item_alarm_clock_ring, showing a music's name, its ring description
 * and a radio button set from isChecked.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class AlarmClockRingDownloadItemView extends BaseViewRelativeLayout {

    @BindView(R.id.rbCheck)
    RadioButton rbCheck;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public AlarmClockRingDownloadItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_alarm_clock_ring;
    }

    /**
     * Sets title, checked state and description from the arguments; music must not be null, since
     * its fields are read directly.
     */
    public void bindMusic(Music music, boolean isChecked) {
        tvTitle.setText(music.name);
        rbCheck.setChecked(isChecked);
        tvDesc.setText(music.getRingDesc());
    }

}
