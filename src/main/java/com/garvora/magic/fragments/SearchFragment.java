/*
 * Drives a search screen made of a keyword box with debounced suggestions, a list of recent
 * searches, a row-wrapped group of hot-word buttons and a six-tab pager of result fragments.
 * Typing schedules requestSuggest 300 ms later through searchHandler. The keyboard, the right menu
 * button, suggestions, history entries, hot words, the arguments bundle and StringWrapper events
 * all schedule performSearch 300 ms later, most of them setting searchTriggered first so that
 * filling the box does not also ask for suggestions. performSearch stores the trimmed text in
 * keyword and sends the request, whose result posts a SearchResultWithKeyword event and may update
 * history, while the feed, tribe and user tabs get the keyword directly through searchInTab. Most
 * methods rely on the adapters, child fragments and listeners created in initViews.
 */
package com.garvora.magic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapters.SearchHistoryAdapter;
import com.garvora.magic.adapters.SearchTipsAdapter;
import com.garvora.magic.constants.SearchResultWithKeyword;
import com.garvora.magic.constants.StringWrapper;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.fragments.CyHomeSearchFeedFragment;
import com.garvora.magic.hy_cy.fragments.CyHomeSearchTribeFragment;
import com.garvora.magic.hy_cy.fragments.CyHomeSearchUserFragment;
import com.garvora.magic.manager.MusicDataManager;
import com.garvora.magic.models.SearchHistory;
import com.garvora.magic.mvp.views.widgets.ComEmptyViewToHeader;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiClient;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SearchResult;
import com.garvora.magic.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 搜索控制界面
 */
public class SearchFragment extends BaseFragment {

    /**
     * Fields are package-visible so the binder in this package can assign them; showResultView
     * shows viewSearchInit together with the suggestion list, or viewSearchResult on its own.
     */
    @BindView(R.id.viewSearchInit) View viewSearchInit;
    @BindView(R.id.viewSearchResult) View viewSearchResult;

    @BindView(R.id.etKeyWord) EditText etKeyWord;
    @BindView(R.id.btnClear) ImageView btnClear;

    @BindView(R.id.rvSearchTips) RecyclerView rvSearchTips;
    private SearchTipsAdapter tipsAdapter;

    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewpager;
    /**
     * Built in initViews; searchInTab also uses its getFragment to reach a tab's fragment
     * directly.
     */
    private SearchPagerAdapter pagerAdapter;
    /**
     * Each tab fragment is created once in initViews and returned by the pager adapter for its
     * position; performSearch resets the feed, tribe and user ones before each search.
     */
    private SearchMusicFragment musicFragment;
    private SearchPlaylistFragment playlistFragment;
    private SearchSingerFragment singerFragment;
    private CyHomeSearchTribeFragment tribeFragment;
    private CyHomeSearchFeedFragment feedFragment;
    private CyHomeSearchUserFragment userFragment;

    /**
     * Message codes for searchHandler: msgSearch runs performSearch and msgSuggest runs
     * requestSuggest.
     */
    private final int msgSearch = 1;
    private final int msgSuggest = 2;
    /**
     * Set before any programmatic setText that starts a search, so the text watcher does not also
     * schedule a suggestion request. Cleared again in onSearchResult, or when the box is empty or
     * the search fails.
     */
    private boolean searchTriggered;
    /**
     * Written only by performSearch and onSearchResult; requestSuggest uses a local variable with
     * the same name and leaves this field unchanged.
     */
    private String keyword;

    //======热搜start==========
    @BindView(R.id.searchHotGroupView) LinearLayout searchHotGroupView;
    /**
     * hotWords holds the server's hot terms in order; hotButtons holds one button per term in the
     * same order, is rebuilt by buildHotWordViews and is indexed by selectHotWord.
     */
    private List<String> hotWords = new ArrayList<>();
    private List<RadioButton> hotButtons = new ArrayList<>();
    //==========热搜end=========

    //====搜索历史start=========
    @BindView(R.id.rvSearchHistory) RecyclerView rvSearchHistory;//搜索历史界面
    @BindView(R.id.viewEmpty) ComEmptyViewToHeader viewEmpty;//无搜索历史时显示的view

    private SearchHistoryAdapter historyAdapter;//历史搜索列表
    /**
     * Newest first and capped at 20 by saveHistory; each edit made here is written back through
     * MusicDataManager.
     */
    private List<SearchHistory> historyList = new ArrayList<>();//历史搜索数据列表
    //======搜索历史end=========

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        setPageName(UiPageTitles.PAGE_TITLE_AU);
        // Registered here and unregistered in onDetach, so onEvent receives StringWrapper events
        // only between those two points.
        EventBusHelper.register(this);

        etKeyWord.setOnEditorActionListener(editorActionListener);
        etKeyWord.addTextChangedListener(textWatcher);//监听文本框的内容是否为空
        searchTriggered = false;

        //搜索建议
        rvSearchTips.setLayoutManager(new LinearLayoutManager(getContext()));
        tipsAdapter = new SearchTipsAdapter();
        rvSearchTips.setAdapter(tipsAdapter);
        //建议搜索的item点击
        tipsAdapter.setItemClickListener(this::searchSuggest);

        //搜索历史
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new SearchHistoryAdapter();
        rvSearchHistory.setAdapter(historyAdapter);
        // A history tap is handled by onHistoryItemClick, which goes through onEvent, the same
        // path a keyword from the event bus takes.
        historyAdapter.setItemClickListener(this::onHistoryItemClick);
        //点击删除按钮删除item
        historyAdapter.setChildClickListener(R.id.btnDel, this::onHistoryDelete);

        musicFragment = new SearchMusicFragment();
        playlistFragment = new SearchPlaylistFragment();
        singerFragment = new SearchSingerFragment();
        tribeFragment = new CyHomeSearchTribeFragment();
        feedFragment = new CyHomeSearchFeedFragment();
        userFragment = new CyHomeSearchUserFragment();

        pagerAdapter = new SearchPagerAdapter();
        mViewpager.setAdapter(pagerAdapter);
        // A limit of 6 keeps all six tab fragments alive beside the visible one, so swiping
        // between tabs does not recreate them.
        mViewpager.setOffscreenPageLimit(6);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a tab passes it to searchInTab with force false, which acts only for
                // the feed, tribe and user tabs.
                searchInTab(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setupWithViewPager(mViewpager);
    }

    /**
     * searchTriggered is set before setText so the text watcher does not schedule a suggestion
     * request for the filled-in text.
     */
    void searchSuggest(View view, String keyword, int position) {
        searchTriggered = true;
        etKeyWord.setText(keyword);
        onSearch(view);
        showToastText("suggest" + position);
    }

    final void onHistoryItemClick(View view, SearchHistory history, int position) {
        // Calls the event handler directly instead of posting, so the entry is searched without
        // going through the bus.
        onEvent(new StringWrapper(history.keyword));
    }

    void onHistoryDelete(View view, SearchHistory history, int position) {
        // Removal depends on SearchHistory equality; afterwards the list view and the stored
        // history are both updated.
        historyList.remove(history);
        refreshHistory();
        MusicDataManager.saveSearchHistory(historyList);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle args) {
        // Hot words and history load on each delivery of arguments; a non-empty "_id" string is
        // then put in the box and searched at once.
        requestHotWords();
        loadHistory();

        //从bundle中取出关键字并直接搜索
        if (args != null) {
            String text = args.getString("_id");
            if (!TextUtils.isEmpty(text)) {
                searchTriggered = true;
                etKeyWord.setText(text);
                onSearch(etKeyWord);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setQuickPlayVisible(true);
    }

    //刷新历史数据
    private void refreshHistory() {
        if (historyAdapter != null) {
            historyAdapter.replaceItems(historyList);
        }
        // The empty view shows when there is no history, for example right after onHistoryClear.
        viewEmpty.setShown(historyList == null || historyList.size() == 0);
    }

    private void loadHistory() {
        // Loaded items replace the in-memory list through replaceHistory; errors are passed to
        // handleError.
        MusicDataManager.getSearchHistory().subscribe(this::replaceHistory, SearchFragment::handleError);
    }

    private void replaceHistory(List<SearchHistory> value) {
        historyList.clear();
        historyList.addAll(value);
        refreshHistory();
    }

    static void handleError(Throwable e) {

    }

    /**
     * Both messages are removed before being reposted with a 300 ms delay, so only the last
     * request in a burst of typing or clicks runs.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == msgSearch) {
                performSearch();
            } else if (msg.what == msgSuggest) {
                requestSuggest();
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Either the keyboard's search action or an Enter key event starts a search; returning
            // true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchTriggered = true;
                onSearch(v);
                handled = true;
            }
            return handled;
        }
    };

    /**
     * 执行搜索动作
     */
    private void performSearch() {
        if (etKeyWord != null) {
            // Stored in the field so the request, the social tabs and the history all use this
            // same snapshot of the text.
            keyword = etKeyWord.getText().toString().trim();
            if (keyword.length() == 0) {
                // An empty box aborts the search and clears searchTriggered so typing schedules
                // suggestions again.
                searchTriggered = false;
                return;
            }
            etKeyWord.setSelection(keyword.length());
            AppUtils.hideSoftInput(getContext(), etKeyWord);
            showToastText("SEARCH");
            requestSearch();

            // The feed, tribe and user tabs drop earlier results before the new keyword is pushed
            // below; the music, playlist and singer tabs are not touched here.
            if (feedFragment != null) {
                feedFragment.reset();
            }
            if (tribeFragment != null) {
                tribeFragment.clearSearch();
            }
            if (userFragment != null) {
                userFragment.clearSearch();
            }

            // Only the current tab gets the keyword now, with force true; the other social tabs
            // get it with force false when they are selected.
            searchInTab(mViewpager.getCurrentItem(), true);
        }
    }

    /**
     * 保存历史搜索
     */
    private void saveHistory() {
        SearchHistory search = new SearchHistory(keyword);
        // Searching a keyword that is already listed moves it to the front instead of adding a
        // duplicate.
        if (!historyList.isEmpty() && historyList.contains(search)) {
            historyList.remove(search);
        }
        historyList.add(0, search);
        // Example: with 20 entries and a new keyword, adding makes 21 and the oldest entry at the
        // end is removed, leaving 20.
        if (historyList.size() > 20) {
            historyList.remove(historyList.size() - 1);
        }
        refreshHistory();

        MusicDataManager.saveSearchHistory(historyList);
    }

    private boolean isNetworkAvailable() {
        // Returns exactly what AppUtils.isSearchKwEnabled reports, whatever the method name
        // suggests.
        return AppUtils.isSearchKwEnabled(getContext());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Emptying the box switches back to the initial view and its suggestion list.
                if (s.length() == 0) {
                    showResultView(false);
                }
                btnClear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                // Text set for a search schedules nothing; otherwise each keystroke cancels the
                // pending suggestion request and schedules a new one, so quickly typing "abc"
                // sends a single request for "abc".
                if (!searchTriggered) {
                    searchHandler.removeMessages(msgSuggest);
                    searchHandler.sendEmptyMessageDelayed(msgSuggest, 300);
                }
            } catch (Exception ex) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 接收搜索结果
     *
     * @param result 结果
     */
    public void onSearchResult(SearchResult result) {
        searchTriggered = false;
        // Uses the keyword set by performSearch, so it reflects the text that was searched rather
        // than the current text of the box.
        keyword = keyword == null ? "" : keyword.trim();
        // The searched keyword is stored through AppPrefs.setCachedIdentity before the result is
        // checked.
        AppPrefs.setCachedIdentity(keyword);
        // When the music, playlist and singer lists are all empty, the result view and event still
        // appear if isNetworkAvailable is true, but the keyword is not added to history; otherwise
        // only a toast is shown.
        if (result.musics.size() <= 0 && result.playlists.size() <= 0 && result.singers.size() <= 0) {
            if (isNetworkAvailable()) {
                showResultView(true);
                //发送SearchResultWithKeyword事件
                EventBusHelper.post(new SearchResultWithKeyword(result, keyword));
            } else {
                showToastRes(R.string.data_empty_search);
            }
        } else {
            // Only a result with at least one item leads to saveHistory.
            showResultView(true);
            EventBusHelper.post(new SearchResultWithKeyword(result, keyword));
            //存放历史搜索数据
            saveHistory();
        }
    }

    private class SearchPagerAdapter extends FragmentPagerAdapter {

        /**
         * Six titles, one for each case in getFragment; getCount is this array's length.
         */
        private String[] titles = {
                getString(R.string.hy_tab_music),
                getString(R.string.hy_tab_playlist),
                getString(R.string.hy_tab_singer),
                getString(R.string.cy_home_search_tab_feed),
                getString(R.string.cy_home_search_tab_tribe),
                getString(R.string.cy_home_search_tab_user)
        };

        private SearchPagerAdapter() {
            // The child fragment manager makes the tab fragments children of this fragment.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseFragment getFragment(int position) {
            // Positions outside 0 to 5 fall back to the music tab.
            BasePullRecyclerFragment fragment;
            switch (position) {
                case 0:
                    fragment = musicFragment;
                    break;
                case 1:
                    fragment = playlistFragment;
                    break;
                case 2:
                    fragment = singerFragment;
                    break;
                case 3:
                    fragment = feedFragment;
                    break;
                case 4:
                    fragment = tribeFragment;
                    break;
                case 5:
                    fragment = userFragment;
                    break;
                default:
                    fragment = musicFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // While the fragment is not attached a fixed title is returned instead of a titles
            // entry.
            if (!isAdded()) {
                return "单曲";
            }
            return titles[position];
        }
    }

    private void selectHotWord(int whichHotWord) {
        // An index past the last built button is ignored; otherwise only that button is checked
        // and its text is searched through onEvent.
        if (hotButtons != null && whichHotWord < hotButtons.size()) {
            for (int i = 0; i < hotButtons.size(); i++) {
                hotButtons.get(i).setChecked(i == whichHotWord);
            }
            String key = hotButtons.get(whichHotWord).getText().toString();
            onEvent(new StringWrapper(key));
        }
    }

    //构造热门推荐的按钮
    private void buildHotWordViews() {
        // Rebuilding starts from nothing, so hotButtons again matches the new hotWords.
        searchHotGroupView.removeAllViews();
        hotButtons.clear();
        boolean needLinearLayout = true;
        LinearLayout rootLayout = null;
        LinearLayout.LayoutParams paramsRoot = null;

        int screenWidth = getScreenWidth(getContext());
        int size = hotWords.size();
        int itemRootHeight = AppUtils.dpToPx(getContext(), 20);
        int rootPaddingTop = AppUtils.dpToPx(getContext(), 5);
        int itemButtonMarginRight = AppUtils.dpToPx(getContext(), 10);
        int rootMarginRight = AppUtils.dpToPx(getContext(), 5);
        int totalWidth = 0;
        for (int i = 0; i < size; i++) {
            if (needLinearLayout) {
                rootLayout = new LinearLayout(getContext());
                rootLayout.setOrientation(LinearLayout.HORIZONTAL);
                paramsRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemRootHeight);
                // The first row gets a 5 dp top margin and later rows 10 dp.
                if (i == 0) {
                    paramsRoot.topMargin = rootPaddingTop;
                } else {
                    paramsRoot.topMargin = itemButtonMarginRight;
                }
                paramsRoot.rightMargin = rootMarginRight;
            }
            RadioButton button = (RadioButton) View.inflate(getContext(), R.layout.item_search_hot, null);
            button.setText(hotWords.get(i));
            button.setOnClickListener(new HotWordClickListener(i));
            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            paramsButton.rightMargin = itemButtonMarginRight;

            // Example with a 1080 px screen and a 10 dp margin of 30 px: words measuring 400, 400
            // and 300 px give totals 430, 860 and 1190, so the first row is added and the third
            // word starts row two at 330. A word wider than the screen still gets placed, alone on
            // its row, because the check needs a row that already holds a button.
            totalWidth += measureWidth(button) + itemButtonMarginRight;
            // When a non-empty row would overflow, the row is committed, the width is reset, and
            // i-- retries the same word on a new row.
            if (totalWidth > screenWidth && !needLinearLayout) {
                searchHotGroupView.addView(rootLayout, paramsRoot);
                needLinearLayout = true;
                totalWidth = 0;
                i--;
                continue;
            }
            needLinearLayout = false;
            rootLayout.addView(button, paramsButton);
            hotButtons.add(button);
        }
        // 没有热词时不创建行
        if (rootLayout != null) {
            searchHotGroupView.addView(rootLayout, paramsRoot);
        }
    }

    //返回屏幕的宽度
    private int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    //返回view测量后的宽度
    private int measureWidth(View view) {
        // UNSPECIFIED lets the button report its natural text width before it has a parent, which
        // the row wrapping needs.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    private void showResultView(boolean shown) {
        // The initial view and the suggestion list always switch together, opposite the results
        // view.
        viewSearchInit.setVisibility(shown ? View.GONE : View.VISIBLE);
        rvSearchTips.setVisibility(shown ? View.GONE : View.VISIBLE);
        viewSearchResult.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tvMenuLeft) void onClose(View view) {
        AppUtils.hideSoftInput(getContext(), view);
        goBack();
    }

    @OnClick(R.id.tvMenuRight) void onSearch(View view) {
        showSuggestions(null);
        // Hides suggestions at once and restarts the 300 ms timer, so repeated taps lead to one
        // performSearch.
        searchHandler.removeMessages(msgSearch);
        searchHandler.sendEmptyMessageDelayed(msgSearch, 300);
    }

    @OnClick(R.id.btnClear) void onClear() {
        // Clearing the text fires the text watcher, which shows the initial view and hides the
        // clear button.
        etKeyWord.setText("");
    }

    @OnClick(R.id.btnSearchHistoryClear) void onHistoryClear() {
        showLoading();
        // The stored history is cleared by saving null before the in-memory list is emptied.
        MusicDataManager.saveSearchHistory(null);
        historyList.clear();
        refreshHistory();
        hideLoading();
    }

    private boolean hasKeyword() {
        // True only while the fragment is attached and a searched keyword exists.
        return isAdded() && !TextUtils.isEmpty(keyword);
    }

    private void searchInTab(int position, boolean force) {
        // Only positions 3 to 5 (feed, tribe, user) are searched directly; the other tabs are not
        // called here.
        if (position >= 3 && hasKeyword()) {
            pagerAdapter.getFragment(position).onSearchKeyword(keyword, force);
        }
    }

    void showSuggestions(List<String> list) {
        if (rvSearchTips != null && tipsAdapter != null) {
            if (list == null || list.size() == 0) {
                rvSearchTips.setVisibility(View.GONE);
                tipsAdapter.clear();
            } else {
                tipsAdapter.replaceItems(list);
                rvSearchTips.setVisibility(View.VISIBLE);
            }
        }
    }

    void requestSearch() {
        // An empty keyword sends no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        showLoading();
        // Slashes become spaces before sending, so "rock/pop" is sent as "rock pop".
        Call<SearchResult> call = ApiService.getApi().searchResults(keyword.replaceAll("/", " "));
        addCall(call);
        call.enqueue(new ApiCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result) {
                hideLoading();
                onSearchResult(result);
            }

            @Override
            public void onResult(Result result) {
                // onResult clears searchTriggered so typing schedules suggestions again, and ends
                // loading with the result's des text.
                searchTriggered = false;
                finishLoadingWithMessage(result.des);
            }
        });
    }

    void requestHotWords() {
        Call<List<String>> call = ApiService.getApi().fetchHotSearch();
        addCall(call);
        call.enqueue(new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                hotWords.clear();
                // Each response replaces the hot words and rebuilds their buttons.
                hotWords.addAll(result);
                buildHotWordViews();
            }

            @Override
            public void onResult(Result result) {

            }
        });
    }

    /**
     * 根据关键字请求联想数据
     */
    private void requestSuggest() {
        if (etKeyWord != null) {
            // The local keyword is read from the live box and hides the field, so suggestions
            // never change the searched keyword.
            String keyword = etKeyWord.getText().toString().trim();
            if (keyword.length() == 0) {
                showSuggestions(null);
                return;
            }

            Call<List<String>> call = ApiClient.getInstance().fetchSearchSuggestions(keyword.replaceAll("/", " "));
            addCall(call);
            call.enqueue(new ApiCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> result) {
                    showSuggestions(result);
                }

                @Override
                public void onResult(Result result) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringWrapper wrapper) {
        // Null text is ignored; otherwise the box is filled with searchTriggered set, and
        // performSearch is scheduled like in onSearch but without hiding suggestions first.
        if (wrapper.text == null) {
            return;
        }
        String keyword = wrapper.text;
        searchTriggered = true;
        if (etKeyWord != null) {
            etKeyWord.setText(keyword);
        }

        searchHandler.removeMessages(msgSearch);
        searchHandler.sendEmptyMessageDelayed(msgSearch, 300);
    }

    private class HotWordClickListener implements View.OnClickListener {
        /**
         * Index into hotButtons fixed when the listener is created and passed to selectHotWord on
         * each click.
         */
        int position;

        private HotWordClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            selectHotWord(position);
        }
    }
}
