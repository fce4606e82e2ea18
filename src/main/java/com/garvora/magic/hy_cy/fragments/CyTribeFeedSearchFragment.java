/*
 * Searches a tribe's feed posts by keyword and shows the results in a paged list. The keyboard
 * search key and the search button both go through onSearch, which waits 300 ms through the
 * handler; performSearch then checks the keyword and loads the first page, while scrolling to the
 * end loads the next ones. pageIndex, keyword and pageRequest are shared between these calls and
 * the network callback, which replaces or appends adapter items.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.FeedAdapter;
import com.garvora.magic.hy_cy.constants.CyTribeEvent;
import com.garvora.magic.hy_cy.models.CyFeedDetailInfo;
import com.garvora.magic.hy_cy.models.CyHomeRdArticle;
import com.garvora.magic.hy_cy.models.CyHomeRdFeed;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppUtils;

import retrofit2.Call;

/**
 * <p>
 * 帖子搜索
 * </>
 */
public class CyTribeFeedSearchFragment extends BasePullRecyclerFragment {

    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.viewTips)
    View viewTips;
    @BindView(R.id.tvEmptyTips)
    TextView tvEmptyTips;

    /**
     * Only set from the saved state bundle and passed unchanged to the search request.
     */
    private String tribeId;

    /**
     * The last keyword searched, which performSearch compares against to skip repeating the same
     * search.
     */
    private String keyword;

    /**
     * Next page to request: reset to 0 for a new search and advanced after each page that loads.
     */
    private int pageIndex;

    /**
     * Created on first load with page 0 and size 20 and reused afterwards, with only its page
     * field rewritten.
     */
    private PageRequest pageRequest;

    private FeedAdapter feedAdapter;
    private CyFeedDetailInfo feedDetailInfo;

    // 延迟执行搜索，连续触发时只保留最后一次
    private Handler handler = new Handler() {
        // Only message 1, sent by onSearch, starts a search.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                performSearch();
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_single_search;
    }

    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {

        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setPageName(UiPageTitles.PAGE_TITLE_V);
        feedAdapter = new FeedAdapter();
        feedAdapter.setShowFooter(true);
        pullRecyclerView.setAdapter(feedAdapter);
        // Pull-to-refresh is off, so onRefresh stays empty and new results only come from a search
        // or from load-more.
        pullRecyclerView.setPullEnabled(false);
        feedAdapter.setItemClickListener(this::onFeedClick);
        feedAdapter.setChildClickListener(R.id.ivItemHead, this::onUserClick);
        feedAdapter.setChildClickListener(R.id.tvItemUserName, this::onUserItemClick);

        pullRecyclerView.setLoadMoreTextStyle(R.color.dark);
    }

    final void onFeedClick(View view, CyHomeRdFeed feed, int position) {
        feedDetailInfo = null;
        // A new detail object is built for each click and passed to the detail screen through the
        // bundle.
        feedDetailInfo = new CyFeedDetailInfo(feed.getId(), feed.getTitle(), feed.getCommentCount(), feed.getOpenCount(),
                feed.getUser(), feed.getTribe(), feed.getCreateAt(), feed.getIsadmin());
        Bundle bundle = new Bundle();
        bundle.putString("c_sf_cover", feed.getShareCoverImgUrl());
        bundle.putSerializable("obj_param", feedDetailInfo);
        AppUtils.startFragmentWithBundle(new CyFeedDetailFragment(), getContext(),
                bundle);
    }

    /**
     * Feeds with no user are ignored, so tapping the avatar of such an item does nothing.
     */
    final void onUserClick(View view, CyHomeRdFeed feed, int position) {
        if (feed.getUser() != null) {
            openUserZone(feed.getUser().id);
        }
    }

    void onUserItemClick(View view, CyHomeRdFeed feed, int position) {
        if (feed.getUser() != null) {
            openUserZone(feed.getUser().id);
        }
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle savedInstanceState) {

        // On a first start with no saved state, tribeId stays null.
        if (savedInstanceState != null) {
            this.tribeId = savedInstanceState.getString("_id");
        }

        etKeyWord.setHint(R.string.cy_tribe_feed_search_hit);
        etKeyWord.setOnEditorActionListener(editorActionListener);

        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        loadFeeds(true);
    }

    /**
     * Catches both the IME search action and a hardware Enter key; returning true marks the event
     * as handled.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSearch();
            return true;
        }
        return false;
    }

    /**
     * The view check guards against the delayed message arriving after the views were unbound.
     */
    private void performSearch() {

        if (etKeyWord == null) {
            return;
        }

        String keyword = etKeyWord.getText().toString().trim();
        if (keyword.length() == 0) {
            return;
        }
        // An unchanged keyword, such as "cat" searched twice, returns here without a request, so
        // the shown results stay as they are.
        if (keyword.equals(this.keyword)) {
            return;
        }
        this.keyword = keyword;
        // The cursor moves to the end of the text, which may differ from the typed text once it is
        // trimmed.
        etKeyWord.setSelection(keyword.length());

        AppUtils.hideSoftInput(getContext(), etKeyWord);
        viewTips.setVisibility(View.GONE);
        showLoading();
        loadFeeds(false);
    }

    private void openUserZone(String userId) {
        EventBusHelper.post(new CyTribeEvent(0));
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
    }

    private void loadFeeds(final boolean loadMore) {

        if (pageRequest == null) {
            pageRequest = new PageRequest(0, 20);
        }

        // Load-more on an empty list just stops the loading footer, because there is no first page
        // to continue from.
        if (loadMore) {
            if (feedAdapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A new search always starts again at page 0.
            pageIndex = 0;
        }

        pageRequest.page = pageIndex;

        Call<CyHomeRdArticle> call = LegacyApiClient.getInstance().searchArticles(tribeId, keyword, pageRequest);
        // The call is registered with the base fragment before it is sent.
        addCall(call);
        call.enqueue(new ApiCallback<CyHomeRdArticle>() {

            @Override
            public void onSuccess(CyHomeRdArticle dataArticle) {

                finishLoading();
                if (loadMore) {
                    // An empty page ends paging without advancing pageIndex, so the next load-more
                    // asks for the same page again.
                    if ((dataArticle.getItems() == null) || (dataArticle.getItems().size() == 0)) {
                        return;
                    }
                    pageIndex = pageIndex + 1;
                    feedAdapter.addAll(dataArticle.getItems());
                } else {
                    hideLoading();
                    feedAdapter.replaceItems(dataArticle.getItems());
                    // With no results, the tips view shows the empty message instead of an empty
                    // list.
                    if (feedAdapter.isEmpty()) {
                        viewTips.setVisibility(View.VISIBLE);
                        tvEmptyTips.setText(R.string.cy_data_empty_select_custom);
                    }
                    // After the first page loads, pageIndex becomes 1, so the first load-more asks
                    // for page 1.
                    pageIndex = pageIndex + 1;
                }
            }

            // On this callback the loading states are closed and the list is left unchanged.
            @Override
            public void onResult(Result result) {

                finishLoading();
                if (!loadMore) {
                    hideLoading();
                }
            }
        });
    }

    @OnClick(R.id.tvMenuLeft)
    void onClose() {
        AppUtils.hideSoftInput(getContext(), etKeyWord);
        goBack();
    }

    @OnClick(R.id.tvMenuRight)
    void onSearch() {
        // Removing pending messages first means repeated taps within 300 ms lead to one search,
        // 300 ms after the last tap.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300);
    }

    @OnClick(R.id.btnClear)
    void onClear() {
        // Clearing the text does not reset keyword, so searching that same word again right after
        // is skipped by performSearch.
        etKeyWord.setText("");
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
    }
}
