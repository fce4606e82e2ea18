/*
 * Shows the signed-in user's tribes in a list and turns a tap into a tribe choice. The list is
 * filled from CyCache first and falls back to the network when the cache is empty or fails.
 * requestTribes pages through getUserTribeListAfter, using lastId as the cursor, and loadingMore
 * decides whether a page is appended or replaces the list. A tap either hands the tribe to a
 * TribeInfoListener set through setListener and closes, or posts a CyEvent on the event bus. The
 * fragment subscribes to CyEvent itself between initView and onDestroy, so any such event, its own
 * included, closes it.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SelectTribeAdapter;
import com.garvora.magic.hy_cy.data.CyCache;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.listener.TribeInfoListener;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CySelectTribeFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<CyTribeListResult> {

    /**
     * Package-private because the ButterKnife binder in this package sets and clears them; they
     * are null after unbind.
     */
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;
    /**
     * Deduplicated copy of what tribeAdapter shows, without removed tribes; load-more appends to
     * it.
     */
    private List<CyTribeListResult> tribes;
    private SelectTribeAdapter tribeAdapter;
    /**
     * Paging cursor for getUserTribeListAfter: getLastId of the last item of the latest non-empty
     * batch, or empty for a first page.
     */
    private String lastId;
    /**
     * Whether a network response appends to the list (true) or replaces it (false); requestTribes
     * and its callback both read it.
     */
    private boolean loadingMore;
    private TribeInfoListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_select_tribe;
    }

    @Override
    protected void initView(PullRecyclerView rv) {
        EventBusHelper.register(this);
        navBarBack.setTitle(R.string.cy_select_tribe_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        tribeAdapter = new SelectTribeAdapter();
        rv.setAdapter(tribeAdapter);
        rv.setPullEnabled(false);
        tribeAdapter.setItemClickListener(this);
        rv.setLoadMoreTextStyle(R.color.dark);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle savedInstanceState) {
        // The listener must be set before onArgumentsReady runs for the search button to be hidden. With a
        // listener, the pick returns directly instead of through search.
        if (listener != null) {
            btnSearch.setVisibility(View.GONE);
        }
        subscribeTribes();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadingMore = false;
        requestTribes();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadingMore = true;
        requestTribes();
    }

    /**
     * With a listener the tribe goes to it and the screen closes. Without one, a CyEvent carrying
     * just the tribe's id and name is posted, and onEvent answers it by closing. A null tribe with
     * no listener does nothing.
     */
    @Override
    public void onItemClick(View view, CyTribeListResult item, int position) {
        if (listener != null) {
            listener.onTribeInfo(item.getTribe());
            goBack();
        } else if (item.getTribe() != null) {
            EventBusHelper.post(new CyEvent(new CyTribeInfoBase(item.getTribe().getId(), item.getTribe().getName())));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @OnClick(R.id.btnSearch)
    void openSearch() {
        AppUtils.startFragment(new CySelectTribeSearchFragment(), getContext());
    }

    private void subscribeTribes() {
        addSubscription(CyCache.loadTribeList()
                .subscribe(this::onTribesLoaded, err -> {
                    // On a cache error, onTribesLoaded(null) falls back to a first-page network
                    // request.
                    onError(err);
                    onTribesLoaded(null);
                })
        );
    }

    private void onTribesLoaded(List<CyTribeListResult> tribeList) {
        if (tribeList == null || tribeList.size() == 0) {
            showLoading();
            loadingMore = false;
            requestTribes();
            return;
        }
        // The cursor continues after the cached data, so load-more fetches what follows it.
        lastId = tribeList.get(tribeList.size() - 1).getLastId();
        if (tribes == null) {
            tribes = new ArrayList<>();
        }
        tribes.clear();
        addTribes(tribeList);
        tribeAdapter.replaceItems(tribes);
        viewEmpty.show(tribes.size() == 0, R.string.cy_data_empty_select_custom);
    }

    // errors from the cached list are not reported; the list then comes from the network
    static void onError(Throwable err) {

    }

    void addTribes(List<CyTribeListResult> tribeList) {
        // Skips items whose tribe is marked removed and items the list already contains by equals;
        // items without a tribe are kept. Example: a batch of 5 with one removed tribe and one
        // duplicate adds 3.
        for (CyTribeListResult item : tribeList) {
            if ((item.getTribe() != null && item.getTribe().isRemove()) || tribes.contains(item)) {
                continue;
            }
            tribes.add(item);
        }
    }

    public void setListener(TribeInfoListener listener) {
        this.listener = listener;
    }

    private void requestTribes() {
        User user = AppPrefs.getUser();
        // Without a signed-in user nothing is fetched, and both indicators are stopped so the list
        // does not keep spinning.
        if (user == null) {
            lastId = "";
            hideLoading();
            finishLoading();
            return;
        }
        if (loadingMore) {
            // Load-more on an empty adapter has no cursor to continue from, so it only ends the
            // loading state.
            if (tribeAdapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            lastId = "";
        }
        Call<List<CyTribeListResult>> req = LegacyApiClient.getInstance().getUserTribeListAfter(user.id, lastId);
        addCall(req);
        req.enqueue(new ApiCallback<List<CyTribeListResult>>() {
            @Override
            public void onSuccess(List<CyTribeListResult> ret) {
                finishLoading();
                if (loadingMore) {
                    if (ret == null || ret.size() == 0) {
                        return;
                    }
                    lastId = ret.get(ret.size() - 1).getLastId();
                    // Only items that survive addTribes go to the adapter. With 10 tribes and a
                    // page of 5 holding one duplicate, tribes grows to 14 and subList(10, 14)
                    // gives the 4 new ones. The copy is needed because subList is a view backed by
                    // tribes.
                    int oldSize = tribes.size();
                    addTribes(ret);
                    tribeAdapter.addAll(new ArrayList<>(tribes.subList(oldSize, tribes.size())));
                    return;
                }
                hideLoading();
                if (tribes == null) {
                    tribes = new ArrayList<>();
                }
                tribes.clear();
                // A null or empty first page leaves both the list and lastId empty, so the empty
                // view appears.
                if (ret != null && ret.size() > 0) {
                    lastId = ret.get(ret.size() - 1).getLastId();
                    addTribes(ret);
                }
                tribeAdapter.replaceItems(tribes);
                viewEmpty.show(tribes.size() == 0, R.string.cy_data_empty_select_custom);
            }

            // This other callback only stops both indicators; the list and cursor stay as they
            // were.
            @Override
            public void onResult(Result result) {
                hideLoading();
                finishLoading();
            }
        });
    }

    /**
     * Runs on the main thread for any posted CyEvent, including the one onItemClick posts, and
     * closes the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyEvent event) {
        goBack();
    }
}
