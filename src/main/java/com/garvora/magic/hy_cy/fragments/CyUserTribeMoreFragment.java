/*
 * Shows a user's tribes in a list that starts from the CyUserZoneTribeInfo passed under
 * "obj_param" and grows on load-more. initView sets up the nav bar and adapter, and
 * onArgumentsReady then fills the adapter and sets the cursor lastId and owner uid. Each load-more
 * asks LegacyApiClient for the tribes after lastId, appends them to the adapter and moves the
 * cursor forward. Tapping a row opens CyTribeFeedsFragment for that tribe.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.CyTribeRdAdapter;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.hy_cy.models.CyUserZoneTribeInfo;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CyUserTribeMoreFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<CyTribeInfoBase> {
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    private CyTribeRdAdapter adapter;
    private CyUserZoneTribeInfo tribeInfo;
    /**
     * Paging cursor sent with each request; it starts from the passed info and moves to the last
     * result's cursor after each non-empty page.
     */
    private String lastId;
    private String uid;
    /**
     * Scratch list reused across pages: it is cleared and refilled with the tribes of each reply
     * before being appended.
     */
    private List<CyTribeInfoBase> tribes;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_layout_com_pull_with_nav_empty;
    }

    @Override
    protected void initView(PullRecyclerView pullLayout) {
        navBarBack.setTitle(R.string.cy_uzt_more_tribe_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override public void onLeftMenuClick(View v) {
                goBack();
            }
        });
        pullLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CyTribeRdAdapter();
        pullLayout.setAdapter(adapter);
        // Pull-to-refresh is off and onRefresh does nothing, so only load-more fetches further
        // pages here.
        pullLayout.setPullEnabled(false);
        adapter.setItemClickListener(this);
        pullLayout.setLoadMoreTextStyle(R.color.dark);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            tribeInfo = (CyUserZoneTribeInfo) args.getSerializable("obj_param");
        }
        // This uses the adapter, so it must run after initView has created it. The seed rows,
        // cursor and owner all come from the passed info.
        if (tribeInfo != null) {
            lastId = tribeInfo.getLastId();
            uid = tribeInfo.getUid();
            adapter.replaceItems(tribeInfo.getItems());
        }
    }

    @Override
    protected void onRefresh(RecyclerView view) {

    }

    @Override
    protected void onLoadMore(RecyclerView view) {
        loadTribes(true);
    }

    @Override
    public void onItemClick(View view, CyTribeInfoBase tribe, int position) {
        // The tapped tribe is passed as the new fragment's object argument.
        AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), getContext(), tribe);
    }

    /**
     * Fetches the page after lastId and appends it. Every path calls finishLoading so the
     * load-more indicator always stops.
     */
    private void loadTribes(final boolean fromLoadMore) {
        // With no owner there is nothing to query, so the cursor is reset and the indicator is
        // stopped without a request.
        if (uid == null) {
            lastId = "";
            finishLoading();
            return;
        }
        // Load-more only continues a list that already has rows; on an empty one it just stops the
        // indicator.
        if (fromLoadMore && adapter.size() == 0) {
            finishLoading();
            return;
        }
        Call<List<CyTribeListResult>> call = LegacyApiClient.getInstance().getUserTribeListAfter(uid, lastId);
        addCall(call);
        call.enqueue(new ApiCallback<List<CyTribeListResult>>() {
            @Override public void onSuccess(List<CyTribeListResult> result) {
                finishLoading();
                // A null or empty reply leaves the cursor and rows unchanged. Example: for three
                // results the cursor becomes the lastId of the third, and their three tribes are
                // appended.
                if (fromLoadMore && result != null && result.size() != 0) {
                    lastId = result.get(result.size() - 1).getLastId();
                    if (tribes == null) {
                        tribes = new ArrayList<>();
                    }
                    tribes.clear();
                    for (CyTribeListResult r : result) {
                        tribes.add(r.getTribe());
                    }
                    adapter.addAll(tribes);
                }
            }

            @Override public void onResult(Result result) {
                // A reply routed here only stops the indicator; rows and cursor stay as they were.
                finishLoading();
            }
        });
    }
}
