/*
 * Shows the singer part of a search result that arrives over the event bus, and opens a singer
 * page when a row is tapped. The fragment registers on the bus in initView and unregisters in
 * onDetach. Each SearchResultWithKeyword event, handled on the main thread, either replaces the
 * adapter's items or clears them and shows the empty-search state. Pulling and load-more are
 * disabled, so the list changes only through onEvent.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.SingerAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.constants.SearchResultWithKeyword;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.Singer;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果-歌手
 */
public class SearchSingerFragment extends BasePullRecyclerFragment
        implements ItemClickListener<Singer> {

    private SingerAdapter singerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        // This registration is paired with the unregister in onDetach, so every search result
        // posted in between rewrites this list.
        EventBusHelper.register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        singerAdapter = new SingerAdapter();
        recyclerView.setAdapter(singerAdapter);
        recyclerView.setPullEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        singerAdapter.setItemClickListener(this);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onItemClick(View view, Singer data, int position) {
        SingerFragment nextFragment = new SingerFragment();
        // The tapped singer's id is handed to the new SingerFragment as it is started.
        AppUtils.startFragmentWithId(nextFragment, getContext(), data.id);
    }

    @Override
    public void onPageShown(Object data) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    private void showSingers(List<Singer> singers) {
        if (singers != null && singers.size() > 0) {
            if (singerAdapter != null) {
                singerAdapter.replaceItems(singers);
            }
            // Turning the error state off clears an empty-search state left by an earlier search.
            setErrorState(false, -1);
        } else {
            singerAdapter.clear();
            setErrorState(true, R.string.data_empty_search);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultWithKeyword data){
        // Only the singers of the shared search result are read here.
        showSingers(data.searchResult.singers);
    }
}
