/*
 * Shows the singers from a search result in a list and opens a singer page when one is tapped.
 * Once the recycler is ready it registers for EventBus events, installs a SingerAdapter with
 * refresh and load-more turned off, and sets itself as the item listener. Each SearchResultEvent
 * then replaces the list or shows the empty-search message, and registration lasts until onDetach.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.adapters.SingerAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.constants.SearchResultEvent;
import com.garvora.magic.fragments.core.BasePullRecyclerFragment;
import com.garvora.magic.models.Singer;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_search_result)
public class SearchSingersFragment extends BasePullRecyclerFragment implements ItemClickListener{

    SingerAdapter adapter;
    /**
     * The fragment's own copy of the shown singers; it is cleared and refilled on each non-empty
     * result, so the adapter is always given this same list instance.
     */
    private List<Singer> singers = new ArrayList<>();
    @Override
    protected void onRecyclerViewReady(PullRecyclerView recyclerView) {
        // 注册EventBus
        EventBusHelper.register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SingerAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }
    /**
     * Delivered by EventBus for each search result; only the result's singers list is used.
     */
    public void onEvent(SearchResultEvent event) {
        updateSingers(event.result.singers);
    }

    private void updateSingers(List<Singer> singers){
        // A null or empty list only shows the empty-search title; the previously stored singers
        // are not cleared in this branch.
        if (singers == null || singers.size() <= 0){
            showErrorTitle(true, R.string.data_empty_search);
        }else {
            showErrorTitle(false, R.string.data_empty_search);
            this.singers.clear();
            this.singers.addAll(singers);
            if(adapter != null){
                adapter.setData(this.singers);
            }

        }

    }

    /**
     * Left empty because refresh and load-more are disabled in onRecyclerViewReady; data arrives
     * only through search events.
     */
    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onDataReceived(Object data) {

    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The singer page receives the tapped singer's id under the key "_id". The item is cast to
        // Singer, so the adapter must hold only Singer objects.
        Bundle bundle = new Bundle();
        bundle.putString("_id", ((Singer)item).id);
        ((SingerFragment_.Builder) SingerFragment_.builder().arg(bundle)).create().showInActivity(getContext());
    }
}
