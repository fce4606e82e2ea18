/*
 * Shows a paged list of the singers followed by the owner named in the arguments, loaded from
 * fetchFocusSingers inside the pull-to-refresh base fragment. Pull-to-refresh, load-more and
 * FocusSinger CollectFocusInfo events all run loadSingers. Each caller sets the loadMore flag just
 * before that call, and loadSingers reads it to choose between restarting at page zero and
 * appending the next page. The page counter is shared with the asynchronous callback and only
 * advances when a response is applied. The first load starts from onArgumentsReady when type is 2,
 * otherwise from onPageShown while no page has loaded.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.adapters.SingerItemAdapter;
import com.garvora.magic.constants.CollectFocusEnum;
import com.garvora.magic.constants.CollectFocusInfo;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 关注的歌手列表
 */
public class FocusSingersFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<Singer> {
    private SingerItemAdapter adapter;
    private String ownerId;
    private boolean isMy;
    /**
     * Mode flag read by loadSingers; every caller sets it immediately before calling, since the
     * method has no parameter for it.
     */
    private boolean loadMore;
    private PageRequest pageRequest;
    /**
     * Next page to request; it stays zero until the first refresh succeeds, which is how
     * onPageShown tells that nothing has loaded yet.
     */
    private int page;

    /**
     * Read from the "type" argument; only the value 2 starts loading as soon as the arguments
     * arrive.
     */
    private int listType;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_com_pull_recycler_view;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        // Subscribes to CollectFocusInfo events; the matching unregister is in onDetach.
        EventBusHelper.register(this);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SingerItemAdapter();
        pullRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        if (args != null) {
            isMy = args.getBoolean("ismy");
            ownerId = args.getString("_id");
            listType = args.getInt("type");
        }
        if (listType == 2) {
            getPullRecyclerView().autoRefresh();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        loadMore = false;
        loadSingers();
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadMore = true;

        loadSingers();
    }

    @Override
    public void onItemClick(View view, Singer item, int position) {
        AppUtils.startFragmentWithId(new SingerFragment(), getContext(), item.id);
    }

    @Override
    public void onPageShown(Object ctx) {
        if (!isAdded()) {
            return;
        }
        // Page stays zero until a refresh succeeds, so showing the page again after a failed or
        // never-started load retries, while an already loaded list is left as it is.
        if (page <= 0) {
            getPullRecyclerView().autoRefresh();
        }
    }

    private void loadSingers() {

        if (pageRequest == null) {
            pageRequest = new PageRequest();
        }
        if (loadMore) {
            // Loading more with an empty list has nothing to continue from, so the loading
            // indicator is stopped and no request is sent.
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A refresh always restarts at page zero with the count from getCountV1.
            page = 0;
            pageRequest.count = pageRequest.getCountV1();
        }
        pageRequest.page = page;
        // The mode and page are captured here so the callback checks its response against the
        // request it belongs to, not against later calls that change the fields.
        final boolean isLoadMore = loadMore;
        final int requestPage = page;
        Call<List<Singer>> call = ApiService.getApi().fetchFocusSingers(ownerId, pageRequest);
        addCall(call);
        call.enqueue(new ApiCallback<List<Singer>>() {
            @Override
            public void onSuccess(List<Singer> data) {
                finishLoading();
                if (isLoadMore) {
                    // Late load-more responses are dropped: a load-more sent with page 2, followed
                    // by a refresh that resets page to 0 and succeeds (page becomes 1), leaves
                    // requestPage 2 unequal to page, so nothing is appended. An empty page also
                    // leaves page unchanged.
                    if (data.size() != 0 && requestPage == page) {
                        page++;
                        adapter.addAll(data);
                    }
                } else {
                    // A refresh replaces the whole list and shows the empty message when no
                    // singers came back; the message differs between the viewer's own list and
                    // someone else's.
                    page++;
                    adapter.replaceItems(data);
                    setErrorState(data.size() == 0, isMy ? R.string.data_empty_focus : R.string.data_empty_other_focus);
                }
            }

            @Override
            public void onResult(Result data) {
                // A non-success result shows the empty state only for a refresh; a failed
                // load-more keeps the items already shown.
                finishLoading();
                if (!isLoadMore) {
                    setErrorState(true, isMy ? R.string.data_empty_focus : R.string.data_empty_other_focus);
                }
            }
        });
    }

    /**
     * Delivered on the main thread because loadSingers touches the adapter and the list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectFocusInfo info) {
        if (info.focusType == CollectFocusEnum.FocusSinger) {
            //有新的关注歌手时，需要刷新关注歌手列表
            loadMore = false;
            loadSingers();
        }
    }
}
