/*
 * Shows one play rate as a row in a popup list: the base class takes the row layout from
 * getLayoutId, the matching ViewBinder fills tvTitle, and setRate writes the rate's display text
 * into it.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.models.PlayRate;
import com.garvora.magic.mvp.base.BaseViewRelativeLayout;

public class DownloadRatePopItemView extends BaseViewRelativeLayout {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public DownloadRatePopItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pop_download_rate;
    }

    public void setRate(PlayRate rate) {
        // Needs a non-null rate and a bound tvTitle; the shown text is getShowDesc, not a raw rate
        // value.
        tvTitle.setText(rate.getShowDesc());
    }
}
