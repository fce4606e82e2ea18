/*
 * Header for a discovery list that shows a vertical list of CyFeedTop entries and opens a detail
 * screen when one is tapped. showTops sets up a FeedTopAdapter lazily on its first call and
 * replaces the adapter's items on every call. A tap routes through onTopItemClick, which packs the
 * entry's id and title into a Bundle and starts CyFeedDetailFragment with it.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.adapters.FeedTopAdapter;
import com.garvora.magic.hy_cy.fragments.CyFeedDetailFragment;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyFeedTop;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

/**
 * <br> ClassName:   CyHomeRdHeaderView
 * <br> Description:  发现头部
 */
public class CyHomeRdHeaderView extends BaseViewLinearLayout {

    @BindView(R.id.rvFeeTop)
    RecyclerView rvFeeTop;
    @BindView(R.id.viewLine)
    View viewLine;

    /**
     * Stays null until the first showTops call; once it is non-null, the RecyclerView is already
     * configured.
     */
    private FeedTopAdapter adapter;

    // init
    // =============================================================================================
    public CyHomeRdHeaderView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_home_rd_header;
    }

    // show
    // =============================================================================================

    public void showTops(List<CyFeedTop> tops) {

        // The layout manager, adapter and click listener are installed only once, so later
        // showTops calls just swap the data instead of rebuilding the list.
        if (adapter == null) {
            adapter = new FeedTopAdapter();
            rvFeeTop.setLayoutManager(new LinearLayoutManager(getContext()));
            rvFeeTop.setAdapter(adapter);

            // click
            // =====================================================================================
            adapter.setItemClickListener(this::onTopItemClick);
        }
        adapter.replaceItems(tops);
        // The divider is made visible on every showTops call, whatever the size of tops.
        viewLine.setVisibility(View.VISIBLE);
    }

    // click
    // =============================================================================================
    final void onTopItemClick(View view, CyFeedTop top, int pos) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_boolean", true);
        // The detail fragment gets the tapped top's id and title wrapped in a CyFeedDetailInfo
        // under "obj_param", next to a true flag under "key_is_boolean".
        bundle.putSerializable("obj_param", new CyFeedDetailInfo(top.getId(), top.getTitle()));
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(), bundle);
    }
}
