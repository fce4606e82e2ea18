/*
 * Header that shows an item count, a manage action and an empty-state text, and recolours all
 * three by selection state. Both taps go to a single BooleanCallback: true for manage and false
 * for the empty-state text.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;

public class HomeWtTabCollectPlaylistHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.tvHomeWtHeadCount)
    TextView tvHomeWtHeadCount;
    @BindView(R.id.tvHomeWtHeadManage)
    TextView tvHomeWtHeadManage;
    @BindView(R.id.tvHomeWtHeadItemEmpty)
    TextView tvHomeWtHeadItemEmpty;

    private BooleanCallback listener;

    public HomeWtTabCollectPlaylistHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_wt_collect_playlist_header;
    }

    public void setCount(int count) {
        tvHomeWtHeadCount.setText(getResources().getString(R.string.tv_home_wt_head_item_num, count));
        // The empty-state text appears only for a count below 1. A count of zero or below shows
        // it, and any positive count hides it.
        tvHomeWtHeadItemEmpty.setVisibility(count < 1 ? VISIBLE : GONE);
    }

    public void setTextColorByState(boolean isSelect) {
        int color = AppUtils.getColor(getContext(), isSelect ? R.color.color3 : R.color.color8);
        tvHomeWtHeadCount.setTextColor(color);
        tvHomeWtHeadManage.setTextColor(color);
        tvHomeWtHeadItemEmpty.setTextColor(color);
    }

    /**
     * Only one listener is kept, so setting another replaces it. Setting null makes both taps do
     * nothing.
     */
    public void setOnHomeWtHeadClickListener(BooleanCallback listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tvHomeWtHeadItemEmpty)
    void openRd() {
        if (listener != null)
            listener.onResult(false);
    }

    @OnClick(R.id.tvHomeWtHeadManage)
    void openManage() {
        if (listener != null)
            listener.onResult(true);
    }

}
