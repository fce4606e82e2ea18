/*
 * Shows one playlist category: its name and a three-column grid of child categories, where tapping
 * a child opens a PlaylistTypeDetailFragment for it. The first setInfo call creates the grid's
 * layout manager, spacing decoration and adapter. Every call then replaces the adapter's items
 * with the info's children. Clicks from the adapter go through onChildClick to openDetail.
 */
package com.garvora.magic.mvp.ui.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapters.PlaylistTypeChildAdapter;
import com.garvora.magic.fragments.PlaylistTypeDetailFragment;
import com.garvora.magic.models.PlaylistTypeChildInfo;
import com.garvora.magic.models.PlaylistTypeInfo;
import com.garvora.magic.mvp.base.BaseViewLinearLayout;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.widgets.pullview.GridSpacingDecoration;

public class PlaylistTypeItemView extends BaseViewLinearLayout {
    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.rvItemChild)
    RecyclerView rvItemChild;


    @Override
    protected int getLayoutId() {
        return R.layout.item_playlist_type;
    }

    public PlaylistTypeItemView(Context context) {
        super(context);
    }

    /**
     * adapter stays null until the first setInfo call and then marks that the grid is set up. This
     * keeps a reused view from adding a second decoration or replacing the adapter.
     */
    private PlaylistTypeChildAdapter adapter;

    public void setInfo(PlaylistTypeInfo info) {
        tvItemTitle.setText(info.getName());
        if (adapter == null) {
            // The span count of 3 must match the 3 passed to GridSpacingDecoration, or the spacing
            // will not line up with the columns.
            rvItemChild.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvItemChild.addItemDecoration(new GridSpacingDecoration(getContext(), R.dimen.spacing_10px, 3));
            adapter = new PlaylistTypeChildAdapter();
            rvItemChild.setAdapter(adapter);
            adapter.setItemClickListener(this::onChildClick);
        }
        // This runs on every call, including the first, so a reused view shows the new category's
        // children.
        adapter.replaceItems(info.getChildInfo());
    }

    /**
     * Only the clicked data item is used; the view and position are not passed on.
     */
    final void onChildClick(View itemView, PlaylistTypeChildInfo data, int position) {
        openDetail(data);
    }

    private void openDetail(PlaylistTypeChildInfo item) {
        // The clicked child is passed to the new detail fragment through this view's context.
        AppUtils.startFragmentWithObject(new PlaylistTypeDetailFragment(), getContext(), item);
    }
}
