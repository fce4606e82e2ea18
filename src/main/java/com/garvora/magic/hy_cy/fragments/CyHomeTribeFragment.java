package com.garvora.magic.hy_cy.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.constants.LoginStateAction;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.CyTribeRdAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyHomeTribeFooterView;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyHomeTribeItemView;
import com.garvora.magic.hy_cy.constants.CyTribeChangeEvent;
import com.garvora.magic.hy_cy.data.CyCache;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Second page of the community home: the tribes the user joined, each with the number of articles
 * posted since the user last looked. The list shows the cached tribes first and then the server's.
 * A user with no tribe, or no login, sees suggested tribes instead. The footer creates a tribe, or
 * in suggestion mode opens the tribe discovery page.
 */
public class CyHomeTribeFragment extends BasePullRecyclerFragment {

    private TribeListAdapter adapter;
    private CyTribeRdAdapter rdAdapter;
    private CyHomeTribeFooterView footerView;
    /**
     * True while the suggested tribes are shown.
     */
    private boolean rdMode;
    /**
     * Id of the last entry received, for the next page; "" asks for the first page.
     */
    private String lastId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_home_tribe;
    }

    @Override
    protected void initView(PullRecyclerView rv) {
        EventBusHelper.register(this);
        setPageName(UiPageTitles.PAGE_HOME_TRIBE_MY_TRIBES);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setLoadMoreTextStyle(R.color.dark);

        adapter = new TribeListAdapter();
        adapter.setItemClickListener(HomeTribeResultListener.create(this));
        rdAdapter = new CyTribeRdAdapter();
        rdAdapter.setItemClickListener(HomeTribeInfoListener.create(this));

        footerView = new CyHomeTribeFooterView(getContext());
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(HomeTribeClickListener.create(this));

        showList(false);
        // A cache that fails to load counts as empty, so onTribesLoaded asks the server.
        addSubscription(CyCache.loadTribeList().onErrorReturn(err -> null)
                .subscribe(HomeTribeListAction.create(this), HomeTribeErrorAction.getInstance()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        requestTribes(false);
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        requestTribes(true);
    }

    /**
     * The cached list is shown at once; the server's list follows and replaces it.
     */
    void onTribesLoaded(List tribes) {
        if (!isAdded()) return;
        if (tribes != null && tribes.size() > 0) {
            showList(false);
            adapter.replaceItems(filterRemoved(tribes));
            adapter.setCounts(AppPrefs.getTribeNumbers());
        } else {
            showLoading();
        }
        requestTribes(false);
    }

    static void logError(Throwable throwable) {
        // A broken cache only means the list comes from the server.
    }

    void onTribeClick(View view, CyTribeListResult result, int position) {
        if (result == null || result.getTribe() == null) return;
        // Opening a tribe counts its new articles as seen.
        HashMap<String, Long> counts = AppPrefs.getTribeNumbers();
        if (counts.remove(result.getTribe().getId()) != null) {
            AppPrefs.saveTribeNumbers(counts);
            adapter.setCounts(counts);
            adapter.notifyItemChanged(position);
        }
        AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), getContext(), result.getTribe());
    }

    void onTribeInfoClick(View view, CyTribeInfoBase tribe, int position) {
        if (tribe != null) {
            AppUtils.startFragmentWithObject(new CyTribeFeedsFragment(), getContext(), tribe);
        }
    }

    /**
     * Footer: discovery in suggestion mode, else a new tribe, which needs a login.
     */
    void onCreateClick(View view) {
        if (rdMode) {
            AppUtils.startFragment(new CyTribeRdFragment(), getContext());
            return;
        }
        User user = AppPrefs.getUser();
        if (user == null) {
            EventBusHelper.post(new LoginStateAction());
        } else {
            AppUtils.startFragmentWithId(new CyTribeCreateFragment(), getContext(), user.id);
        }
    }

    /**
     * Joining, leaving or creating a tribe changes the user's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CyTribeChangeEvent event) {
        if (isAdded() && !event.isValid()) {
            requestTribes(false);
        }
    }

    /**
     * Logging in or out changes whose tribes are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginStateAction action) {
        if (isAdded() && action.isInOrOut()) {
            requestTribes(false);
        }
    }

    private void showList(boolean suggested) {
        rdMode = suggested;
        PullRecyclerView rv = getPullRecyclerView();
        rv.setAdapter(suggested ? rdAdapter : adapter);
        rv.setLoadMoreEnabled(!suggested);
        footerView.setRdMode(suggested);
        // The footer lives on the wrapping adapter, so it is attached again after each swap.
        rv.setFooterView(footerView);
    }

    private static List<CyTribeListResult> filterRemoved(List tribes) {
        List<CyTribeListResult> ret = new ArrayList<>();
        for (Object o : tribes) {
            CyTribeListResult item = (CyTribeListResult) o;
            if (item.getTribe() != null && !item.getTribe().isRemove() && !ret.contains(item)) {
                ret.add(item);
            }
        }
        return ret;
    }

    private void requestTribes(final boolean isLoadMore) {
        User user = AppPrefs.getUser();
        if (user == null) {
            CyCache.clearTribeList();
            adapter.clear();
            loadSuggestedTribes();
            return;
        }
        if (isLoadMore) {
            if (rdMode || adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            lastId = "";
        }
        Call<List<CyTribeListResult>> call = LegacyApiClient.getInstance().getUserTribeListAfter(user.id, lastId);
        addCall(call);
        call.enqueue(new ApiCallback<List<CyTribeListResult>>() {
            @Override
            public void onSuccess(List<CyTribeListResult> ret) {
                if (!isAdded()) return;
                finishLoading();
                if (ret != null && ret.size() > 0) {
                    lastId = ret.get(ret.size() - 1).getLastId();
                }
                if (isLoadMore) {
                    if (ret != null) adapter.addAll(filterRemoved(ret));
                } else if (ret == null || ret.size() == 0) {
                    CyCache.clearTribeList();
                    adapter.clear();
                    loadSuggestedTribes();
                } else {
                    CyCache.saveTribeList(ret);
                    showList(false);
                    adapter.replaceItems(filterRemoved(ret));
                    loadNewCounts();
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
            }
        });
    }

    private void loadSuggestedTribes() {
        showList(true);
        Call<List<CyTribeInfoBase>> call = LegacyApiClient.getInstance().getRecommendedTribes();
        addCall(call);
        call.enqueue(new ApiCallback<List<CyTribeInfoBase>>() {
            @Override
            public void onSuccess(List<CyTribeInfoBase> ret) {
                if (isAdded()) {
                    finishLoading();
                    rdAdapter.replaceItems(ret);
                }
            }

            @Override
            public void onResult(Result result) {
                finishLoading();
            }
        });
    }

    /**
     * Asks how many articles each shown tribe got since the last ask and adds them to the stored
     * counts, which stay until the tribe is opened.
     */
    private void loadNewCounts() {
        List<String> ids = new ArrayList<>();
        for (Object item : adapter) {
            ids.add(((CyTribeListResult) item).getTribe().getId());
        }
        final long now = System.currentTimeMillis();
        Call<HashMap<String, Long>> call = LegacyApiClient.getInstance().countNewTribeArticles(AppPrefs.getHTribeT(), ids);
        addCall(call);
        call.enqueue(new ApiCallback<HashMap<String, Long>>() {
            @Override
            public void onSuccess(HashMap<String, Long> ret) {
                HashMap<String, Long> counts = AppPrefs.getTribeNumbers();
                if (ret != null) {
                    for (String id : ret.keySet()) {
                        Long count = ret.get(id);
                        if (count == null || count <= 0) continue;
                        Long old = counts.get(id);
                        counts.put(id, old == null ? count : old + count);
                    }
                }
                AppPrefs.saveTribeNumbers(counts);
                AppPrefs.setHTribeT(now);
                if (isAdded()) {
                    adapter.setCounts(counts);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResult(Result result) {
            }
        });
    }

    /**
     * The user's tribes, each with its count of new articles.
     */
    private static class TribeListAdapter extends ClickableListAdapter<CyTribeListResult, CyHomeTribeItemView> {
        private HashMap<String, Long> counts = new HashMap<>();

        void setCounts(HashMap<String, Long> counts) {
            this.counts = counts;
        }

        @Override
        protected CyHomeTribeItemView onCreateItemView(ViewGroup parent, int viewType) {
            return new CyHomeTribeItemView(parent.getContext());
        }

        @Override
        protected void onBindItem(CyHomeTribeItemView itemView, CyTribeListResult item, int position) {
            itemView.showTribe(item);
            Long count = counts.get(item.getTribe().getId());
            itemView.setUnreadCount(count == null ? 0 : count.intValue());
        }
    }
}
