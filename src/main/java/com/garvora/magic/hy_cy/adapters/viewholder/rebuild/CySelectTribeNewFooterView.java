/*
 * Footer that lists tribes in a vertical RecyclerView under a tips line and tracks which tribe is
 * selected. setTribes must run first because it creates the SelectTribeNewAdapter. Until then,
 * setSelectedIndex does nothing, getSelectRdIndex returns -1 and getTribeAt returns null. Item
 * clicks pass through onItemClick, which updates the adapter's selection before notifying the
 * listener from the latest setTribes call.
 */
package com.garvora.magic.hy_cy.adapters.viewholder.rebuild;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.hy_cy.adapters.SelectTribeNewAdapter;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;

import java.util.List;

public class CySelectTribeNewFooterView extends BaseViewLinearLayout {

    @BindView(R.id.tvRdTribeTips)
    TextView tvRdTribeTips;
    @BindView(R.id.rvRdTribe)
    RecyclerView rvRdTribe;

    private SelectTribeNewAdapter adapter;
    private OnClickListener clickListener;

    public CySelectTribeNewFooterView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_select_tribe_new_footer;
    }

    public void setTribes(boolean isRecommend, List<CyTribeInfoBase> items,
                          OnClickListener clickListener) {
        tvRdTribeTips.setText(isRecommend ? R.string.cy_select_tribe_rd_for_empty : R.string
                .cy_select_tribe_rd_for_limit);
        this.clickListener = clickListener;

        // The adapter, layout manager and click hook are installed only on the first call; later
        // calls reuse them and just swap the items and the listener.
        if (null == adapter) {
            adapter = new SelectTribeNewAdapter();
            rvRdTribe.setLayoutManager(new LinearLayoutManager(getContext()));
            rvRdTribe.setAdapter(adapter);
            adapter.setItemClickListener(this::onItemClick);
        }

        adapter.replaceItems(items);
    }

    /**
     * The clicked CyTribeInfoBase is not forwarded. Listeners get only the view and must read the
     * selection back through getSelectRdIndex or getTribeAt.
     */
    void onItemClick(View view, CyTribeInfoBase data, int position) {
        setSelectedIndex(position);
        if (null != clickListener) {
            clickListener.onClick(view);
        }
    }

    public void setSelectedIndex(int index) {
        if (null != adapter) {
            adapter.setSelectedPosition(index);
        }
    }

    public int getSelectRdIndex() {
        if (null != adapter) {
            return adapter.getSelectedPosition();
        }
        return -1;
    }

    public CyTribeInfoBase getTribeAt(int index) {
        // With three items, index 2 returns the third item and index 3 returns null; a negative
        // index passes this check and goes to adapter.get.
        if (null != adapter && adapter.size() > index) {
            return adapter.get(index);
        }
        return null;
    }
}
