/*
 * Ring list row from item_alarm_clock_ring: bindMusic fills the title, checked state and
 * description, while setDownloaded separately toggles a downloaded marker.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.Music;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class AlarmClockRingItemView extends BaseViewRelativeLayout {

    @BindView(R.id.rbCheck)
    RadioButton rbCheck;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivDownloaded)
    View ivDownloaded;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    
    public AlarmClockRingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_alarm_clock_ring;
    }

    public void bindMusic(Music music, boolean isChecked) {
        tvTitle.setText(music.name);
        rbCheck.setChecked(isChecked);
        tvDesc.setText(music.getRingDesc());
    }

    /**
     * bindMusic does not touch the marker, so a recycled row keeps its previous marker until this
     * is called; GONE frees the space, and a null field makes this do nothing.
     */
    public void setDownloaded(boolean isDownloaded) {
        if (ivDownloaded != null) {
            ivDownloaded.setVisibility(isDownloaded ? VISIBLE : GONE);
        }
    }

}
