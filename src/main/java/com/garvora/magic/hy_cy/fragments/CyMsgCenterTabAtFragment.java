/*
 * Shows a paged list of at-notifications for one source id in a pull-to-refresh recycler.
 * loadWithId supplies the source id and starts the first load. Refresh and load-more both go
 * through loadData, where the loadingMore flag chooses between replacing the list and appending to
 * it. lastId carries the id of the last item received and is sent as the paging cursor. Taps go to
 * the feed or comment detail screens, and text callbacks from the adapter open a user zone.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.MsgCenterAtAdapter;
import com.garvora.magic.hy_cy.models.CyFeedCommentInfo;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyMsgAtResult;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import retrofit2.Call;

public class CyMsgCenterTabAtFragment extends
        BasePullRecyclerFragment implements
        StringCallbackB {

    private MsgCenterAtAdapter adapter;
    /**
     * Set by onRefresh, onLoadMore and loadWithId just before each loadData call; loadData reads
     * it to choose between append and replace.
     */
    private boolean loadingMore;

    /**
     * Null until the first request, reset to "" for each refresh, then set to the id of the last
     * item of each accepted page.
     */
    private String lastId;
    /**
     * Stays null until loadWithId runs; while it is null, loadData does nothing.
     */
    private String sourceId;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_comm_tab_item;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MsgCenterAtAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadMoreTextStyle(R.color.dark);
        adapter.setCallback(this);
        adapter.setItemClickListener((view, item, position) -> handleItemClick(view, item, position));
    }

    /**
     * A null item, or any type other than 101 or 102, is ignored.
     */
    void handleItemClick(View v, CyMsgAtResult item, int position) {
        if (item != null) {
            switch (item.getType()) {
                case 101:
                    openFeedDetail(item.getArticleId(), item.getArticleTitle());
                    break;
                case 102:
                    openCommentDetail(item);
                    break;
            }
        }
    }


    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadingMore = false;
        loadData();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    /**
     * The adapter reports a text value, and it is passed as the id argument when opening
     * UserZoneTabFragment.
     */
    @Override
    public void onText(String text) {
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), text);
    }

    private void openFeedDetail(String feedId, String feedText) {
        // With a null feed id, nothing opens.
        if (feedId != null) {
            CyFeedDetailInfo args = new CyFeedDetailInfo(feedId, feedText);
            AppUtils.startFragmentWithObject(new CyFeedDetailFragment(), getContext(), args);
        }
    }

    private void openCommentDetail(CyMsgAtResult item) {
        // The comment screen needs the tribe id as its "_id" argument; without it, only the error
        // toast is shown.
        if (item.getTribeId() != null) {
            CyFeedCommentInfo args = new CyFeedCommentInfo(
                    item.getArticleId(),
                    item.getCommentId(),
                    item.getCommentText(),
                    null, null,
                    item.getUser(),
                    item.getUsers()
            );

            Bundle data = new Bundle();
            data.putSerializable("obj_param", args);
            data.putString("_id", item.getTribeId());
            data.putBoolean("c_from_msg", true);

            AppUtils.startFragmentWithBundle(new CyFeedDetailCommentDetailFragment(), getContext(), data);
        } else {
            showToastRes(R.string.cy_msg_to_comment_error);
        }
    }

    public void loadWithId(String userId) {
        // Once loadData has set lastId, it never goes back to null, so this starts a load only the
        // first time it runs while the fragment is added.
        if (isAdded() && lastId == null) {
            sourceId = userId;
            loadingMore = false;
            loadData();
        }
    }

    /**
     * -1 hides the tip; any other value is used as a string resource id.
     */
    private void showEmptyTip(int tips) {
        if (tips == -1) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(tips);
        }
    }

    private void loadData() {
        if (sourceId == null) return;

        // Full pages hold 10 items. With 20 items, 20 % 10 == 0, so another page is requested.
        // With 15 items, 15 % 10 == 5, so loading stops.
        if (loadingMore) {
            // an empty list or a partial last page means there is nothing more to load
            if (adapter.size() == 0 || adapter.size() % 10 != 0) {
                finishLoading();
                return;
            }
        } else {
            //第一次加载
            this.lastId = "";
        }

        Call<List<CyMsgAtResult>> call = LegacyApiClient.getInstance().getAtNotifications(sourceId, lastId);
        addCall(call);
        // Snapshots of the mode and cursor as they were at request time, because the fields can
        // change before the response arrives.
        final boolean isLoadingMore = loadingMore;
        final String requestLastId = lastId;

        call.enqueue(new ApiCallback<List<CyMsgAtResult>>() {
            @Override
            public void onSuccess(List<CyMsgAtResult> response) {
                // If the fragment is detached, the response is dropped and finishLoading is not
                // called.
                if (isAdded()) {
                    finishLoading();

                    if (isLoadingMore) {
                        // Drops a stale page. Example: a load-more is sent with lastId "X", then a
                        // refresh sets lastId to "". When the old response arrives, "X" does not
                        // equal "", so it is not appended.
                        if (response == null || response.size() == 0 || !requestLastId.equals(lastId)) {
                        } else {
                            lastId = response.get(response.size() - 1).getId();
                            adapter.addAll(response);
                        }
                    } else {
                        if (response != null && response.size() > 0) {
                            lastId = response.get(response.size() - 1).getId();
                            showEmptyTip(-1);
                        } else {
                            showEmptyTip(R.string.cy_data_empty_tips);
                        }
                        // Runs even for a null or empty response, so a refresh that returns
                        // nothing replaces what was shown before.
                        adapter.replaceItems(response);
                    }
                }
            }

            @Override
            public void onResult(Result result) {
                // Unlike onSuccess, this does not check isAdded before ending the loading state
                // and showing result.des.
                finishLoading();
                finishLoadingWithMessage(result.des);
            }
        });
    }
}
