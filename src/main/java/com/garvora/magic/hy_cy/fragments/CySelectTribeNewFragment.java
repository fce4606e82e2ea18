/*
 * Lets the user pick one tribe from three sources and sends the choice back as a
 * DraftRestoreEvent. The first source is the user's own tribe list, loaded from the cache first
 * and then through paged network requests. The second is keyword search results in a separate
 * list, rvSearch. The third is a footer of recommended tribes, added when the own list has fewer
 * than 7 entries. selectedIndex, selectedSearchIndex and footerSelectedIndex record a pick in each
 * source, with -1 meaning none, and clearSelection keeps only one source selected at a time. The
 * right nav button calls confirmSelection, which posts the chosen tribe and closes the screen.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.utils.AppUtils;
import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.SelectTribeNewAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CySelectTribeNewFooterView;
import com.garvora.magic.hy_cy.data.CyCache;
import com.garvora.magic.hy_cy.constants.DraftRestoreEvent;
import com.garvora.magic.hy_cy.models.CyTribeInfoBase;
import com.garvora.magic.hy_cy.models.CyTribeListResult;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.views.widgets.NavBarBackWithSend;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CySelectTribeNewFragment extends BasePullRecyclerFragment implements ClickableListAdapter.ItemClickListener<CyTribeInfoBase> {

    /**
     * Package-private so the ButterKnife binder can set and clear them; they are null after
     * unbind.
     */
    @BindView(R.id.navBarBack)
    NavBarBackWithSend navBarBack;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.viewEmpty)
    CommEmptyView viewEmpty;
    /**
     * Tribes from the user's own list, unwrapped from CyTribeListResult, deduplicated and without
     * removed ones; this list backs adapter.
     */
    private List<CyTribeInfoBase> tribes;
    private SelectTribeNewAdapter adapter;
    private SelectTribeNewAdapter searchAdapter;
    private String lastId;
    /**
     * Each is a position in its own source, or -1. footerSelectedIndex is re-read from footerView
     * at confirm time, because the footer tracks its own pick.
     */
    private int selectedIndex, selectedSearchIndex, footerSelectedIndex;
    private CySelectTribeNewFooterView footerView;
    /**
     * Message 1 means run the pending search; onSearch replaces any queued one before posting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                performSearch();
            }
        }
    };
    private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;
    private String bundleId;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_select_tribe_new;
    }

    @Override
    protected void initView(PullRecyclerView rv) {
        footerSelectedIndex = selectedSearchIndex = selectedIndex = -1;
        navBarBack.setTitle(R.string.cy_select_tribe_title);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }

            @Override
            public void onRightMenuClick(View view) {
                // This second menu callback confirms the pick, while onLeftMenuClick only leaves.
                confirmSelection();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectTribeNewAdapter();
        rv.setAdapter(adapter);
        rv.setPullEnabled(false);
        adapter.setItemClickListener(this);
        rv.setLoadMoreTextStyle(R.color.dark);
        // Enter or the keyboard's search action on the keyword field starts a search through
        // onEditorAction.
        etKeyWord.setOnEditorActionListener(editorActionListener);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            bundleId = savedInstanceState.getString("_id");
        }
        loadTribes();
    }

    @Override
    protected void onRefresh(RecyclerView recyclerView) {
        requestPage(false);
    }

    @Override
    protected void onLoadMore(RecyclerView recyclerView) {
        requestPage(true);
    }

    /**
     * A tap in the own list selects that row and clears the search and footer picks (flag 1), so
     * confirmSelection sees only this one.
     */
    @Override
    public void onItemClick(View view, CyTribeInfoBase item, int position) {
        selectedIndex = position;
        adapter.setSelectedPosition(selectedIndex);
        clearSelection(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a keyboard that the keyword field or onClear may have opened.
        hideKeyboard(etKeyWord);
    }

    boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returns true, consuming the input, only for the search action or an Enter key event;
        // other actions return false so the field handles them. event is null for plain IME
        // actions, hence the null check.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSearch();
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnSearch)
    void onSearch() {
        // A press 100 ms after the previous one cancels the queued search and queues a new one, so
        // the search runs once, 300 ms after the last press.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300);
    }

    @OnClick(R.id.btnClear)
    void onClear() {
        // Clearing the text and leaving search mode brings back the own list, empties the search
        // results and drops the search and footer picks; the keyboard is reopened for a new
        // keyword.
        etKeyWord.setText("");
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
        switchSearchMode(false);
    }

    private void switchSearchMode(boolean isSearch) {
        if (isSearch) {
            getPullRecyclerView().setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            // In search mode the empty view stays hidden until search reports its result, and the
            // main-list and footer picks are dropped so they cannot compete with a search pick.
            setEmptyState(false, -1);
            clearSelection(2);
        } else {
            getPullRecyclerView().setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
            setEmptyState(adapter.size() == 0, R.string.cy_data_empty_select_custom);
            if (searchAdapter != null) {
                searchAdapter.clear();
            }
            clearSelection(1);
        }
    }

    /**
     * flag names the source whose pick is kept: 1 keeps the main list, 2 the search list and 3 the
     * footer. The other two indices become -1 and their views are updated; any other value does
     * nothing. Example: after a main-list tap at row 4, flag 1 leaves selectedIndex at 4 and sets
     * the other two to -1.
     */
    private void clearSelection(int flag) {
        switch (flag) {
            case 1:
                footerSelectedIndex = selectedSearchIndex = -1;
                if (footerView != null) {
                    footerView.setSelectedIndex(selectedSearchIndex);
                }
                if (searchAdapter != null) {
                    searchAdapter.setSelectedPosition(selectedSearchIndex);
                }
                break;
            case 2:
                selectedIndex = footerSelectedIndex = -1;
                if (adapter != null) {
                    adapter.setSelectedPosition(selectedIndex);
                }
                if (footerView != null) {
                    footerView.setSelectedIndex(selectedIndex);
                }
                break;
            case 3:
                selectedIndex = selectedSearchIndex = -1;
                if (adapter != null) {
                    adapter.setSelectedPosition(selectedIndex);
                }
                if (searchAdapter != null) {
                    searchAdapter.setSelectedPosition(selectedIndex);
                }
                break;
        }
    }

    private void setEmptyState(boolean canShow, int msgTag) {
        if (viewEmpty != null) {
            viewEmpty.show(canShow, msgTag);
        }
    }

    private void performSearch() {
        // The delayed message can arrive after the views are unbound, when etKeyWord is null; a
        // keyword that is blank after trimming does nothing.
        if (etKeyWord == null) {
            return;
        }
        String keyword = etKeyWord.getText().toString().trim();
        if (keyword.length() == 0) {
            return;
        }
        AppUtils.hideSoftInput(getContext(), etKeyWord);
        search(keyword);
    }

    private void loadTribes() {
        // A cache error, like an empty cache result in onTribesLoaded, falls back to a first-page
        // request with the spinner shown.
        addSubscription(CyCache.loadTribeList().subscribe(this::onTribesLoaded, err -> {
            onError(err);
            showLoading();
            requestPage(false);
        }));
    }

    void onTribesLoaded(List<CyTribeListResult> tribeList) {
        if (tribeList == null || tribeList.size() == 0) {
            showLoading();
            requestPage(false);
            return;
        }
        // The cursor continues after the last cached item, and the footer check runs on the
        // filtered count.
        lastId = tribeList.get(tribeList.size() - 1).getLastId();
        if (tribes == null) {
            tribes = new ArrayList<>();
        }
        tribes.clear();
        addTribes(tribeList);
        adapter.replaceItems(tribes);
        loadFooterIfNeeded();
    }

    // errors from the cached list are not reported; loadTribes falls back to the network request
    static void onError(Throwable err) {

    }

    private void loadFooterIfNeeded() {
        // With fewer than 7 own tribes, for example 5, load-more is turned off and recommended
        // tribes are fetched for the footer; a null list skips this.
        if (tribes != null && tribes.size() < 7) {
            getPullRecyclerView().setLoadMoreEnabled(false);
            loadFooterTribes();
        }
    }

    private void addTribes(List<CyTribeListResult> tribeList) {
        for (CyTribeListResult item : tribeList) {
            // Skips removed tribes and tribes already in the list, comparing the unwrapped tribe
            // objects rather than the list items.
            if ((item.getTribe() != null && item.getTribe().isRemove()) || tribes.contains(item.getTribe())) {
                continue;
            }
            tribes.add(item.getTribe());
        }
    }

    /**
     * 选择内容
     */
    private void confirmSelection() {
        // Send is disabled first so repeated taps cannot post twice; each path that does not close
        // the screen turns it back on.
        setSendEnabled(false);
        footerSelectedIndex = footerView != null ? footerView.getSelectRdIndex() : -1;
        if (selectedIndex == -1 && selectedSearchIndex == -1 && footerSelectedIndex == -1) {
            hideLoading();
            showToastRes(R.string.cy_data_empty_select_tribe);
            setSendEnabled(true);
        } else {
            CyTribeInfoBase ret = null;
            // The main list takes priority, then the search list, then the footer. A stale index,
            // such as 3 when the adapter now holds 2 rows, yields null and shows the same toast as
            // having no pick.
            if (selectedIndex > -1) {
                if (adapter != null && adapter.size() > selectedIndex) {
                    ret = adapter.get(selectedIndex);
                }
            } else if (selectedSearchIndex > -1) {
                if (searchAdapter != null && searchAdapter.size() > selectedSearchIndex) {
                    ret = searchAdapter.get(selectedSearchIndex);
                }
            } else if (footerSelectedIndex > -1) {
                ret = footerView.getTribeAt(footerSelectedIndex);
            }
            if (ret == null) {
                showToastRes(R.string.cy_data_empty_select_tribe);
                setSendEnabled(true);
            } else {
                // The chosen tribe goes to DraftRestoreEvent subscribers before this screen
                // closes.
                EventBusHelper.post(new DraftRestoreEvent(ret));
                goBack();
            }
        }
    }

    private void setSendEnabled(boolean isEnabled) {
        navBarBack.setSendEnabled(isEnabled);
    }

    private void initSearchList() {
        // The search adapter and its layout are created once, on the first search, and reused. Its
        // clicks go to onSearchItemClick rather than onItemClick.
        if (searchAdapter == null) {
            searchAdapter = new SelectTribeNewAdapter();
            rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
            rvSearch.setAdapter(searchAdapter);
            searchAdapter.setItemClickListener(this::onSearchItemClick);
        }
    }

    /**
     * A search-row tap keeps only the search pick (flag 2).
     */
    final void onSearchItemClick(View view, CyTribeInfoBase item, int position) {
        selectedSearchIndex = position;
        searchAdapter.setSelectedPosition(selectedSearchIndex);
        clearSelection(2);
    }

    /**
     * Follows the same paging rules as the own list. Without a user nothing is fetched; a first
     * page resets lastId; load-more on an empty adapter ends at once. A successful page either
     * appends only new tribes or replaces the list and rechecks the footer.
     */
    private void requestPage(final boolean isLoadMore) {
        User user = AppPrefs.getUser();
        if (user == null) {
            lastId = "";
            hideLoading();
            finishLoading();
            return;
        }
        if (isLoadMore) {
            if (adapter.size() == 0) {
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
                if (isLoadMore) {
                    if (ret == null || ret.size() == 0) {
                        return;
                    }
                    lastId = ret.get(ret.size() - 1).getLastId();
                    int oldSize = tribes.size();
                    addTribes(ret);
                    // Only tribes that addTribes added reach the adapter; the subList is copied
                    // because it is a view of tribes.
                    adapter.addAll(new ArrayList<>(tribes.subList(oldSize, tribes.size())));
                } else {
                    hideLoading();
                    if (tribes == null) {
                        tribes = new ArrayList<>();
                    }
                    tribes.clear();
                    if (ret != null && ret.size() > 0) {
                        lastId = ret.get(ret.size() - 1).getLastId();
                        addTribes(ret);
                    }
                    adapter.replaceItems(tribes);
                    loadFooterIfNeeded();
                }
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                finishLoading();
            }
        });
    }

    private void search(String keyword) {
        showLoading();
        initSearchList();
        switchSearchMode(true);
        // Each search replaces the earlier results with the response.
        Call<List<CyTribeInfoBase>> req = LegacyApiClient.getInstance().searchTribes(keyword, new PageRequest(0, 20));
        addCall(req);
        req.enqueue(new ApiCallback<List<CyTribeInfoBase>>() {
            @Override
            public void onSuccess(List<CyTribeInfoBase> ret) {
                // The callback can arrive after the fragment is detached, so the adapter and views
                // are touched only while it is added.
                if (isAdded()) {
                    hideLoading();
                    searchAdapter.replaceItems(ret);
                    setEmptyState(searchAdapter.size() == 0, R.string.search_error_no_data);
                }
            }

            @Override
            public void onResult(Result result) {
                // The other outcome shows the no-data message, the same as an empty result.
                hideLoading();
                setEmptyState(true, R.string.search_error_no_data);
            }
        });
    }

    private void showFooter(List<CyTribeInfoBase> tribeList) {
        if (footerView == null) {
            footerView = new CySelectTribeNewFooterView(getContext());
            footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        try {
            // The footer receives whether the own list is empty, together with the
            // recommendations. Tapping a footer tribe keeps only the footer pick (flag 3).
            footerView.setTribes(tribes.isEmpty(), tribeList, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelection(3);
                }
            });
            getPullRecyclerView().setFooterView(footerView);
        } catch (Exception e) {
        }
    }

    private void loadFooterTribes() {
        Call<List<CyTribeInfoBase>> req = LegacyApiClient.getInstance().getRecommendedTribes();
        addCall(req);
        req.enqueue(new ApiCallback<List<CyTribeInfoBase>>() {
            @Override
            public void onSuccess(List<CyTribeInfoBase> ret) {
                // The footer is shown only for a non-empty result while the fragment is attached;
                // the other callback does nothing, so no footer appears.
                if (isAdded() && ret.size() > 0) {
                    showFooter(ret);
                }
            }

            @Override
            public void onResult(Result result) {
            }
        });
    }
}
