/*
 * Shows the saved search history in a pull list with refresh and load-more turned off. When the
 * list is ready it installs an adapter and asks MusicLabelManager for the stored entries; the
 * callback refills historyList and pushes it to the adapter. Tapping an entry posts a
 * SearchKeywordEvent with its keyword on the event bus. Tapping an entry's delete button removes
 * it from storage and from historyList. Whenever the list ends up empty, the error view shows the
 * empty-history title with no retry button.
 */
package com.garvora.magic.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvora.magic.R;
import com.garvora.magic.adapters.SearchHistoryAdapter;
import com.garvora.magic.adapter.base.ClickableListAdapter.ChildClickListener;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.constants.SearchKeywordEvent;
import com.garvora.magic.fragments.core.BasePullRecyclerFragment;
import com.garvora.magic.manager.MusicLabelManager;
import com.garvora.magic.models.SearchHistory;
import com.garvora.magic.utils.EventBusHelper;
import com.garvora.magic.views.widgets.ErrorView;
import com.garvora.magic.views.widgets.pullview.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;

/**
 * 最近搜索
 */
@EFragment(R.layout.fragment_search_result)
public class SearchHistoryFragment extends BasePullRecyclerFragment implements ItemClickListener, ChildClickListener {
    SearchHistoryAdapter adapter;
    /**
     * The same list instance is kept for the fragment's life; each load clears and refills it
     * instead of replacing it.
     */
    private List<SearchHistory> historyList = new ArrayList<SearchHistory>();

    @Override
    public void onChildClick(View childView, Object item, int position) {
        // Reached only through the btnDel child listener, so item is the entry whose delete button
        // was pressed.
        deleteHistory(childView, (SearchHistory) item, position);
    }

    @Override
    protected void onRecyclerViewReady(PullRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchHistoryAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter.setOnItemClickListener(this);
        // Delete-button clicks go to onChildClick; clicks elsewhere on a row go to onItemClick.
        adapter.setOnItemChildClickListener(R.id.btnDel, this);
        loadHistory();
    }

    private void loadHistory() {
        // The guard keeps the load from starting before the adapter exists. The result arrives
        // through the callbacks, and a failure is only printed.
        if (adapter != null) {
            MusicLabelManager.getInstance().loadSearchHistory(list -> onHistoryLoaded(list), throwable -> logError(throwable));
        }
    }

    private void onHistoryLoaded(List<SearchHistory> list) {
        historyList.clear();
        historyList.addAll(list);
        updateView();
    }

    private static void logError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Refresh is disabled in onRecyclerViewReady, so this hook has no work.
     */
    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {

    }

    @Override
    public void onItemClick(View childView, Object item, int position) {
        EventBusHelper.post(new SearchKeywordEvent(((SearchHistory) item).keyword));
    }

    public void deleteHistory(View childView, SearchHistory history, int position) {
        MusicLabelManager.deleteSearchHistory(history);
        // Removal matches by equals on SearchHistory. If nothing matches, the list is unchanged
        // but the view is still refreshed.
        historyList.remove(history);
        updateView();
    }

    private void updateView() {
        if (adapter != null) {
            adapter.setData(historyList);
        }
        // Only the empty case touches the error view, for example after the last entry is deleted.
        if (historyList == null || historyList.size() == 0) {
            ErrorView errorView = obtainErrorView();
            if (errorView != null) {
                errorView.setErrorTitle(R.string.data_empty_search_history);
                errorView.setRetryVisible(false);
            }
        }
    }
}
