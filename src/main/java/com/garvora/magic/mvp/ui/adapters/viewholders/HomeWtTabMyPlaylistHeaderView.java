/*
 * Header with an item count, a create action and a manage action, all recoloured by selection
 * state. Two views start creation: the create text, and a larger area shown only when the count is
 * below 1. Both report false to the single BooleanCallback, while manage reports true.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.BooleanCallback;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;

public class HomeWtTabMyPlaylistHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.tvHomeWtHeadCount)
    TextView tvHomeWtHeadCount;
    @BindView(R.id.tvHomeWtHeadManage)
    TextView tvHomeWtHeadManage;
    @BindView(R.id.tvHomeWtHeadCreate)
    TextView tvHomeWtHeadCreate;
    @BindView(R.id.viewHomeWtHeadCreate)
    View viewHomeWtHeadCreate;//帮助点击可以创建歌单
    @BindView(R.id.tvHomeWtHeadItemCreate)
    TextView tvHomeWtHeadItemCreate;

    private BooleanCallback listener;

    public HomeWtTabMyPlaylistHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_wt_my_playlist_header;
    }

    public void setCount(int count) {
        tvHomeWtHeadCount.setText(getResources().getString(R.string.tv_home_wt_head_item_num, count));
        // setCount changes only the larger create area's visibility and leaves
        // tvHomeWtHeadCreate's visibility as the layout set it.
        viewHomeWtHeadCreate.setVisibility(count < 1 ? VISIBLE : GONE);
    }

    public void setTextColorByState(boolean isSelect) {
        int color = AppUtils.getColor(getContext(), isSelect ? R.color.color3 : R.color.color8);
        tvHomeWtHeadCount.setTextColor(color);
        tvHomeWtHeadCreate.setTextColor(color);
        tvHomeWtHeadManage.setTextColor(color);
        // viewHomeWtHeadCreate has no text colour to set, so it is left out.
        tvHomeWtHeadItemCreate.setTextColor(color);
    }

    public void setOnHomeWtHeadClickListener(BooleanCallback listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tvHomeWtHeadCreate)
    void openCreate() {
        if (listener != null)
            listener.onResult(false);
    }

    @OnClick(R.id.viewHomeWtHeadCreate)
    void openCreateToo() {
        // Delegating keeps both create targets reporting the same false result and sharing the
        // null check.
        openCreate();
    }

    @OnClick(R.id.tvHomeWtHeadManage)
    void openManage() {
        if (listener != null)
            listener.onResult(true);
    }
}
