/*
 * Shows a paged list of one user's notices. loadWithId stores the user id and starts the first
 * load. Refresh and load-more then both go through loadData, which sends lastId, the id of the
 * last notice received, as the page cursor. A refresh replaces the list and shows or hides the
 * empty tip, while a load-more appends to it.
 */
package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.callbacks.StringCallbackB;
import com.garvora.magic.constants.ServiceResponse;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.MsgCenterNoticeAdapter;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyMsgNoticeResult;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import retrofit2.Call;

/**
 * Lists the notices (likes, removals, complaints, announcements) for the user set through
 * loadWithId; nothing loads until that id is present. A notice that names a jump is routed like a
 * push; any other notice about a feed opens the feed.
 */
public class CyMsgCenterTabNoticeFragment extends BasePullRecyclerFragment implements StringCallbackB {

    private MsgCenterNoticeAdapter adapter;
    /**
     * Set by onRefresh, onLoadMore and loadWithId just before loadData reads it.
     */
    private boolean loadingMore;

    /**
     * Null until the first load starts, which is what loadWithId tests; "" then asks for the first
     * page, and after each non-empty page it holds the last notice's id.
     */
    private String lastId;
    /**
     * The user whose notices are fetched; while null, loadData does nothing, so refresh and
     * load-more have no effect.
     */
    private String sourceId;

    private TextView tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_comm_tab_item;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MsgCenterNoticeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreTextStyle(R.color.dark);
        adapter.setCallback(this);
        adapter.setItemClickListener(MsgCenterNoticeListener.create(this));
    }

    void handleItemClick(View v, CyMsgNoticeResult item, int position) {
        if (item == null) return;
        // A jump takes precedence over an article id, even when both are set.
        if (item.isNeedJump()) {
            EventBusHelper.post(new ServiceResponse(item.getJumpType(), item.getJumpParam()));
        } else if (item.getArticleId() != null) {
            AppUtils.startFragmentWithObject(new CyFeedDetailFragment(), getContext(),
                    new CyFeedDetailInfo(item.getArticleId(), item.getArticleTitle()));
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

    /**
     * A tapped user opens that user's zone.
     */
    @Override
    public void onText(String text) {
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), text);
    }

    /**
     * Only the first call takes effect, as in the other message tabs.
     */
    public void loadWithId(String userId) {
        // Also ignored before the fragment is attached; lastId then stays null, so a later call
        // can still start the load.
        if (isAdded() && lastId == null) {
            sourceId = userId;
            loadingMore = false;
            loadData();
        }
    }

    private void showEmptyTip(int tips) {
        if (tvEmpty == null) return;
        // -1 hides the tip; any other value is used as a string resource id.
        if (tips == -1) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(tips);
        }
    }

    private void loadData() {
        if (sourceId == null) return;

        // Pages hold 10 items; a short page means there is nothing more.
        if (loadingMore) {
            // Example: 20 items ask for the next page; 15 or 0 stop here.
            if (adapter.size() == 0 || adapter.size() % 10 != 0) {
                finishLoading();
                return;
            }
        } else {
            // A refresh restarts from the first page.
            lastId = "";
        }

        Call<List<CyMsgNoticeResult>> call = LegacyApiClient.getInstance().getMessageNotifications(sourceId, lastId);
        addCall(call);
        // Copies taken at send time, so the callback judges the reply by the request it answers
        // rather than by the fields, which may have changed since.
        final boolean isLoadingMore = loadingMore;
        final String requestLastId = lastId;
        call.enqueue(new ApiCallback<List<CyMsgNoticeResult>>() {
            @Override
            public void onSuccess(List<CyMsgNoticeResult> response) {
                if (!isAdded()) return;
                finishLoading();
                if (isLoadingMore) {
                    // A reply counts only if lastId is still the cursor it was sent with. If a
                    // refresh in between reset lastId to "", or another page already moved it on,
                    // the stale page is dropped.
                    if (response != null && response.size() > 0 && requestLastId.equals(lastId)) {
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
                    // Called for an empty reply as well as a full one, together with the empty
                    // tip.
                    adapter.replaceItems(response);
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
                finishLoadingWithMessage(result.des);
            }
        });
    }
}
