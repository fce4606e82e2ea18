/*
 * Lets the user pick someone to @-mention for a given `cyId`, from a paged list of followed users
 * or from a keyword search. `onArgumentsReady` starts the first `loadUsers`, and `onLoadMore`
 * calls it again to append. Both share `page`, `pageRequest` and `loadingMore`. A search starts
 * from the button or the IME, waits 300 ms in `handler`, then runs `searchUsers`, which swaps the
 * paged list for a separate `rvSearch` list. Picking a user from either list posts a `CyEvent`
 * with a `CyAtUser` and leaves the page.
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

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SelectAtUserAdapter;
import com.garvora.magic.hy_cy.constants.CyEvent;
import com.garvora.magic.hy_cy.models.CyAtUser;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.network.model.SearchAtUserResult;

import java.util.List;

import retrofit2.Call;

public class CySelectAtUserFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<User> {

    // 选择@的人
    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;
    // 用户搜索框
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    // 搜索列表
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    // 空视图
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;

    /**
     * A fresh load sets `page` to `initialPage - 1`, which is 0, and each successful page adds
     * one. The first load asks for page 0, then page becomes 1, and the next load-more asks for
     * page 1.
     */
    private final int initialPage = 1;
    private int page;

    /**
     * Created on first use with page 0 and size 30, then reused; only its `page` field changes
     * between requests.
     */
    private PageRequest pageRequest;

    private SelectAtUserAdapter userAdapter;
    /**
     * Built lazily by `initSearchAdapter` on the first search; it stays null until then.
     */
    private SelectAtUserAdapter searchAdapter;

    /**
     * Chooses append (true) or replace (false) in the `loadUsers` callbacks. Those callbacks read
     * the field when the response arrives, not when the request was sent.
     */
    private boolean loadingMore;
    private String cyId;

    // 搜索延时
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is posted only by `onSearch`. Because `onSearch` removes any pending one
            // first, taps within 300 ms give a single search.
            if (msg.what == 1) {
                searchFromInput();
            }
        }
    };

    public CySelectAtUserFragment() { }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_select_at_user;
    }

    @Override
    protected void initView(PullRecyclerView list) {
        setPageName(UiPageTitles.SELECT_AT_USER);
        navBarBack.setTitle(R.string.cy_select_at_user_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new SelectAtUserAdapter();
        list.setAdapter(userAdapter);
        // Pull-to-refresh is off, which matches the empty `onRefresh`.
        list.setPullEnabled(false);
        userAdapter.setItemClickListener(this);
        list.setLoadMoreTextStyle(R.color.dark);

        etKeyWord.setOnEditorActionListener(editorListener);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle savedInstanceState) {
        // `cyId` is read only from this bundle under "_id". When it is absent, `loadUsers` just
        // ends loading without a request.
        if (savedInstanceState != null) {
            cyId = savedInstanceState.getString("_id");
        }
        showLoading();
        // Clearing `loadingMore` makes `loadUsers` reset `page` and replace the list instead of
        // appending.
        loadingMore = false;
        loadUsers();
    }

    @Override
    protected void onRefresh(RecyclerView list) {

    }

    @Override
    protected void onLoadMore(RecyclerView list) {
        loadingMore = true;
        loadUsers();
    }

    @Override
    public void onItemClick(View view, User user, int position) {
        // @的用户
        EventBusHelper.post(new CyEvent(new CyAtUser(user.id, user.name)));
        goBack();
    }

    /**
     * Assigned at construction, so it already exists when initView attaches it.
     */
    private TextView.OnEditorActionListener editorListener = this::onEditorAction;

    /**
     * IME actions can arrive with a null `key`, hence the check. Returning true consumes both the
     * search action and the Enter key.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent key) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSearch();
            handled = true;
        }
        return handled;
    }

    private void showSearchMode(boolean isSearch) {
        if (isSearch) {
            getPullRecyclerView().setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            // In search mode the empty view is hidden; -1 is passed as the message because nothing
            // is shown.
            showEmpty(false, -1);
        } else {
            getPullRecyclerView().setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
            // Back in list mode, the empty view appears only if the followed-user list holds
            // nothing. Old search results are dropped so the next search starts empty.
            showEmpty(userAdapter.size() == 0, R.string.data_empty_focus);
            if (searchAdapter != null) {
                searchAdapter.clear();
            }
        }
    }

    private void showEmpty(boolean show, int msg) {
        // `viewEmpty` is null once the binder has unbound, and network callbacks can still arrive
        // after that.
        if (viewEmpty != null) {
            viewEmpty.show(show, msg);
        }
    }

    private void searchFromInput() {
        if (etKeyWord != null) {
            String keyWord = etKeyWord.getText().toString().trim();
            // Blank or whitespace-only input does nothing: no loading state and no request. A
            // message still pending after `onClear` empties the box therefore has no effect.
            if (keyWord.length() != 0) {
                AppUtils.hideSoftInput(getContext(), etKeyWord);
                searchUsers(keyWord);
            }
        }
    }

    /**
     * 初始化搜索用户适配器
     */
    private void initSearchAdapter() {
        // Only the first search builds the adapter and layout manager; later searches reuse them.
        if (searchAdapter == null) {
            searchAdapter = new SelectAtUserAdapter();
            rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
            rvSearch.setAdapter(searchAdapter);
            searchAdapter.setItemClickListener(this::onUserSelected);
        }
    }

    final void onUserSelected(View view, User user, int position) {
        // @的用户
        EventBusHelper.post(new CyEvent(new CyAtUser(user.id, user.name)));
        goBack();
    }

    /**
     * 加载用户列表，每页30条；加载更多时追加到列表末尾。
     */
    private void loadUsers() {
        // Without a `cyId` the loading indicator is stopped and no request is made.
        if (cyId == null) {
            finishLoading();
        } else {
            if (pageRequest == null) {
                pageRequest = new PageRequest(0, 30);
            }

            if (loadingMore) {
                // A load-more on an empty list stops without a request, since there is nothing to
                // page past.
                if (userAdapter.size() == 0) {
                    finishLoading();
                    return;
                }
            } else {
                page = initialPage - 1;
            }

            pageRequest.page = page;
            Call<List<User>> call = ApiService.getApi().fetchFocusUsers(cyId, pageRequest);
            // The call is registered with the base fragment before it is enqueued.
            addCall(call);
            call.enqueue(new ApiCallback<List<User>>() {
                @Override
                public void onSuccess(List<User> result) {
                    finishLoading();
                    // finishLoading runs first so the load indicator stops even when the fragment
                    // is detached.
                    if (isAdded()) {
                        if (loadingMore) {
                            // An empty load-more page leaves `page` as it is, so the next
                            // load-more asks for the same page again.
                            if (result.size() != 0) {
                                page++;
                                userAdapter.addAll(result);
                            }
                        } else {
                            hideLoading();
                            page++;
                            // A fresh load replaces the whole list, and the empty view follows
                            // whether the result is empty.
                            userAdapter.replaceItems(result);
                            showEmpty(result.size() == 0, R.string.data_empty_focus);
                        }
                    }
                }

                @Override
                public void onResult(Result result) {
                    finishLoading();
                    // On the other callback, a fresh load hides the spinner and shows the empty
                    // message. A failed load-more only stops the indicator and keeps the items
                    // already shown.
                    if (!loadingMore) {
                        hideLoading();
                        showEmpty(true, R.string.data_empty_focus);
                    }
                }
            });
        }
    }

    /**
     * 搜索用户
     *
     * @param searchKey 搜索关键字
     */
    void searchUsers(String searchKey) {
        showLoading();
        // The adapter is built and the mode is switched before the request, so results have a
        // visible list to land in.
        initSearchAdapter();
        showSearchMode(true);
        Call<SearchAtUserResult> call = ApiService.getApi().searchAtUsers(cyId, searchKey);
        addCall(call);
        call.enqueue(new ApiCallback<SearchAtUserResult>() {
            @Override
            public void onSuccess(SearchAtUserResult result) {
                if (isAdded()) {
                    hideLoading();
                    // The success path is guarded by `isAdded`. The other path relies on
                    // `showEmpty` null-checking `viewEmpty`.
                    searchAdapter.replaceItems(result.getUsers());
                    showEmpty(searchAdapter.size() == 0, R.string.search_error_no_data);
                }
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                showEmpty(true, R.string.search_error_no_data);
            }
        });
    }

    @OnClick(R.id.btnSearch)
    void onSearch() {
        // Removing first and then re-posting restarts the 300 ms wait, so only the last of several
        // quick triggers searches.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300);
        showToastText("cy_post_at_search");
    }

    @OnClick(R.id.btnClear)
    void onClear() {
        // Clearing the text also makes any still-pending search message harmless, because
        // `searchFromInput` ignores empty input.
        etKeyWord.setText("");
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
        showSearchMode(false);
    }

}
