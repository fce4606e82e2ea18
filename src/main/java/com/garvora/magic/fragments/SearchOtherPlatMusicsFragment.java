/*
 * Searches another music platform by keyword, lists the results in a paged recycler, and opens a
 * web page when a row is tapped. The keyword comes from the arguments bundle or the edit box.
 * onSearch resets pageIndex to 0 and calls search, while reaching the end of the list calls
 * loadMore, which advances pageIndex. Both paths send the same API request with keyword and
 * pageIndex, register it with addCall, and deliver into showSearchResult, which either replaces or
 * extends the list. pageIndex is the state the two request paths share.
 */
package com.garvora.magic.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.adapters.SearchOtherPlatMusicAdapter;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.models.SearchQwMusic;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SearchQwPlatNewResult;
import com.garvora.magic.utils.AppLogger;
import com.garvora.magic.utils.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 其他平台搜索
 */
public class SearchOtherPlatMusicsFragment extends BasePullRecyclerFragment {

    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.btnClear)
    View btnClear;

    private SearchOtherPlatMusicAdapter musicAdapter;
    /**
     * Zero-based page number sent with each request. onSearch and onArgumentsReady reset it, and
     * loadMore advances it, then rolls it back when a page comes back empty or fails.
     */
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_other_plat_result;
    }

    @Override
    protected void initView(PullRecyclerView recyclerView) {
        setPageName(UiPageTitles.PAGE_SEARCH_OTHER_PLAT);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter = new SearchOtherPlatMusicAdapter();
        recyclerView.setAdapter(musicAdapter);
        // Pull-to-refresh is off, which matches the empty onRefresh, so only load-more fetches
        // further pages.
        recyclerView.setPullEnabled(false);
        musicAdapter.setItemClickListener((view, music, position) -> playMusic(view, music, position));

        recyclerView.setLoadMoreTextStyle(R.color.dark);

        //设置键盘搜索键
        etKeyWord.setOnEditorActionListener(editorActionListener);

        showToastText("SEARCH_OTHER_PLAT_MUSIC_OPEN");

        AppUtils.updateOnlineConfig(getContext());
    }

    /**
     * The row position is recorded on the item before its open URL is handed to openUrl. A null
     * URL opens nothing.
     */
    void playMusic(View view, SearchQwMusic music, int pos) {
        music.setCurrentPosition(pos);
        openUrl(music.getOpenUrl());
    }

    // 按键监听器
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Either the keyboard's search action or an Enter key starts a fresh search. Returning
            // true consumes the event, and any other key returns false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                SearchOtherPlatMusicsFragment.this.onSearch();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        pageIndex = 0;
        if (args != null) {
            // The keyword arrives under the "_id" key. With no bundle the box keeps its current
            // text, and onSearch still runs; search then returns early if the text is empty.
            etKeyWord.setText(args.getString("_id"));
        }
        onSearch();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The quick-play control stays hidden while this page is resumed and is shown again only
        // when the fragment is destroyed.
        setQuickPlayVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setQuickPlayVisible(true);
    }

    @OnClick(R.id.tvMenuLeft)
    void onClose() {
        AppUtils.hideSoftInput(getContext(), etKeyWord);
        goBack();
    }

    @OnClick(R.id.btnClear)
    void onClear() {
        etKeyWord.setText("");
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
    }

    @OnClick(R.id.tvMenuRight)
    void onSearch() {
        showLoading();
        pageIndex = 0;
        search();
    }

    // UI

    // 启动web界面
    private void openUrl(final String url) {
        if (url != null) {
            WebOtherPlatFragment webFragment = new WebOtherPlatFragment();
            AppUtils.startFragmentWithId(webFragment, getContext(), url);
        }
    }

    /**
     * A non-empty page goes into a new list. For load-more, the current adapter items come first
     * and the new page follows, so 20 shown plus 20 fetched gives 40. Otherwise the new page alone
     * replaces the list. An empty or null first page shows the empty-search state, while an empty
     * extra page leaves the list as it is.
     */
    private void showSearchResult(ArrayList<SearchQwMusic> musicList, boolean isLoadMore) {
        finishLoading();
        if (musicList != null && musicList.size() > 0) {

            ArrayList<SearchQwMusic> results = new ArrayList<SearchQwMusic>();
            if (isLoadMore) {
                results.addAll(musicAdapter.getItems());
                results.addAll(musicList);
            } else {
                results.addAll(musicList);
            }
            musicAdapter.setResults(results, false);
        } else {
            if (!isLoadMore) {
                setErrorState(true, R.string.data_empty_search);
            }
        }
    }

    // Network
    //搜索
    private void search() {
        // Once the fragment is no longer added, a search does nothing.
        if (!isAdded()) return;

        String keyWord = etKeyWord.getText().toString();

        // An empty keyword sends no request and only clears the loading indicator that onSearch
        // showed.
        if (TextUtils.isEmpty(keyWord)) {
            hideLoading();
            return;
        }

        AppUtils.hideSoftInput(getContext(), etKeyWord);
        final Call<SearchQwPlatNewResult> callApiSearchMusic = ApiService.getApi().searchKuwoMusic(keyWord,pageIndex);
        addCall(callApiSearchMusic);
        callApiSearchMusic.enqueue(new ApiCallback<SearchQwPlatNewResult>() {
            @Override
            public void onSuccess(SearchQwPlatNewResult response) {
                hideLoading();
                // The response is always treated as a first page, so the adapter contents are
                // replaced.
                showSearchResult(response.getMusicListData(), false);
            }

            @Override
            public void onResult(Result result) {
                finishLoadingWithMessage(result.des);
            }
        });

        showToastText("SEARCH_OTHER_PLAT_CLICK");
    }

    //加载更多
    private void loadMore() {

        // A further page is requested only when the item count is a whole multiple of 20. For
        // example, 40 items fetch the next page, while 35 items, or an empty keyword, only end the
        // loading indicator.
        final int itemCount = musicAdapter.size();

        String keyWord = etKeyWord.getText().toString();

        if (TextUtils.isEmpty(keyWord) || itemCount % 20 != 0) {
            //隐藏进度条
            finishLoading();
            return;
        }

        pageIndex++;

        AppLogger.logError("***********更多加载apiSearchMusicMore*****"+pageIndex);
        final Call<SearchQwPlatNewResult> callApiSearchMusicMore = ApiService.getApi().searchKuwoMusic(keyWord,pageIndex);
        addCall(callApiSearchMusicMore);
        callApiSearchMusicMore.enqueue(new ApiCallback<SearchQwPlatNewResult>() {
            @Override
            public void onSuccess(SearchQwPlatNewResult response) {
                //没有数据时回退页码
                if (response.getMusicListData() == null || response.getMusicListData().size() < 1) {
                    pageIndex--;
                }
                showSearchResult(response.getMusicListData(), true);
            }

            @Override
            public void onResult(Result result) {
                // A failed request gets the same rollback below, so the failed page is requested
                // again on the next load-more.
                finishLoading();
                finishLoadingWithMessage(result.des);
                //加载失败时回退页码
                pageIndex--;
            }
        });
    }
}
