/*
 * Lists the members or the admins of one tribe and offers up, down and remove actions from each
 * row's more button when type is above zero. In member mode it also searches members by keyword.
 * onArgumentsReady reads the tribe id, admin flag and type, sets the screen up for that mode and
 * starts the first load. loadMembers then fetches all admins in one call, or fetches members page
 * by page with the last user id as a cursor. Menu callbacks store the chosen user, row position
 * and action for removeMember, and debounced searches fill a second list that replaces the main
 * one.
 */
package com.garvora.magic.hy_cy.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.hy_comm_libs.util.EventBusHelper;
import com.garvora.magic.R;
import com.garvora.magic.adapter.base.ClickableListAdapter.ItemClickListener;
import com.garvora.magic.constants.UiPageTitles;
import com.garvora.magic.fragments.UserZoneTabFragment;
import com.garvora.magic.fragments.core.rebuild.BasePullRecyclerFragment;
import com.garvora.magic.hy_cy.adapters.TribeUserAdapter;
import com.garvora.magic.hy_cy.adapters.viewholder.rebuild.CyTribeUserHeaderView;
import com.garvora.magic.hy_cy.constants.CyTribeChangeEvent;
import com.garvora.magic.hy_cy.listener.IndexActionListener;
import com.garvora.magic.hy_cy.models.CySimpleUserTribeResult;
import com.garvora.magic.hy_cy.views.TribeUserMorePopup;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.CommEmptyView;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.mvp.views.widgets.pullview.PullRecyclerView;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.LegacyApiClient;
import com.garvora.magic.network.model.PageRequest;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.ConfirmPopup;

import java.util.List;

import retrofit2.Call;

public class CyTribeUserFragment extends BasePullRecyclerFragment implements ItemClickListener<CySimpleUserTribeResult>, IndexActionListener {
    @BindView(R.id.navBarBack) NavBarBack navBarBack;
    @BindView(R.id.etKeyWord) EditText etKeyWord;
    @BindView(R.id.viewSearch) View viewSearch;
    @BindView(R.id.rvSearch) RecyclerView rvSearch;
    @BindView(R.id.viewEmpty) CommEmptyView viewEmpty;
    /**
     * adapter backs the main list. searchAdapter is built on the first search and reused after
     * that.
     */
    private TribeUserAdapter adapter, searchAdapter;
    private String tribeId;
    /**
     * The response callback reads isLoadMore when the reply arrives, not when the request was
     * sent. If a refresh starts in the meantime, an older append reply is handled as a refresh.
     */
    private boolean isAdmin, isLoadMore;
    /**
     * type is passed to both adapters and, when above zero, enables the more buttons. position is
     * the row index in the list that opened the menu. actionType is the chosen action code; it is
     * sent to the server and carried in the change event.
     */
    private int type, position, actionType;
    /**
     * selectedUserId is the user picked from a more menu. lastUserId is the member paging cursor:
     * the id of the last row received, where an empty string means start from the top.
     */
    private String selectedUserId, lastUserId;
    /**
     * Created on the first menu open with the type and admin flag current at that moment, then
     * reused.
     */
    private TribeUserMorePopup menuDialog;
    private CyTribeUserHeaderView headerView;
    private ConfirmPopup tipDialog;
    /**
     * Message what 1 is a pending search. onSearch removes any earlier one before posting, so at
     * most one waits at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                doSearch();
            }
        }
    };
    private TextView.OnEditorActionListener editorListener = this::onEditorAction;

    @Override
    protected int getLayoutId() {
        return R.layout.hy_cy_fragment_tribe_user;
    }

    @Override
    protected void initView(PullRecyclerView pullView) {
        // `isAdmin` is only read from the saved state in onArgumentsReady. If that runs after this method,
        // the page name here comes from the field's earlier value.
        setPageName(isAdmin ? UiPageTitles.PAGE_TRIBE_USER_ADMIN : UiPageTitles.PAGE_TRIBE_USER_MEMBER);
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View view) {
                goBack();
            }
        });
        pullView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TribeUserAdapter();
        pullView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        pullView.setLoadMoreTextStyle(R.color.dark);
    }

    @Override
    protected void onArgumentsReady(@Nullable Bundle state) {
        if (state != null) {
            // A null bundle keeps the fields' current values. Before any assignment these are
            // null, false and 0, which gives member mode with no more buttons.
            tribeId = state.getString("_id");
            isAdmin = state.getBoolean("key_is_boolean");
            type = state.getInt("type");
        }
        // Only member mode has the search bar, and it is also the only mode that gets the keyboard
        // search listener below.
        viewSearch.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        navBarBack.setTitle(isAdmin ? R.string.cy_tribe_user_admin_title : R.string.cy_tribe_user_member_title);
        adapter.setSelectedCount(type);
        if (isAdmin) {
            headerView = new CyTribeUserHeaderView(getContext());
            headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Admins come back in a single call with no cursor. Admin mode therefore adds a header
            // for the creator and turns loading more off.
            getPullRecyclerView().setHeaderView(headerView);
            getPullRecyclerView().setLoadMoreEnabled(false);
        } else {
            etKeyWord.setOnEditorActionListener(editorListener);
        }
        // Only a type above zero gives each row a working more button.
        if (type > 0) {
            adapter.setChildClickListener(R.id.btnMore, this::showMenu);
        }
        showLoading();
        isLoadMore = false;
        loadMembers();
    }

    final void showMenu(View v, CySimpleUserTribeResult item, int position) {
        // The item must carry a user here. position is later used to index the main adapter in
        // removeMember.
        selectedUserId = item.getUser().id;
        this.position = position;
        showMoreMenu(v);
    }

    @Override
    protected void onRefresh(RecyclerView pullView) {
        isLoadMore = false;
        loadMembers();
    }

    @Override
    protected void onLoadMore(RecyclerView pullView) {
        isLoadMore = true;
        loadMembers();
    }

    @Override
    public void onItemClick(View v, CySimpleUserTribeResult model, int position) {
        // Rows without a user are ignored.
        if (model.getUser() != null) openUserZone(model.getUser().id);
    }

    @Override
    public void onUpSelected(int action) {
        // The up action runs at once, with no confirmation, using the user and position stored
        // when the menu opened.
        this.actionType = action;
        removeMember();
    }

    /**
     * Down and remove ask for confirmation first. The stored `actionType` is then used by
     * onRemoveConfirmed.
     */
    @Override
    public void onDownSelected(int action) {
        this.actionType = action;
        showTip(R.string.cy_tribe_user_more_down_tips);
    }

    @Override
    public void onRemoveSelected(int action) {
        this.actionType = action;
        showTip(R.string.cy_tribe_user_more_remove_tips);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hideKeyboard checks etKeyWord for null, so it does nothing if the views have already
        // been unbound.
        hideKeyboard();
    }

    private void showMoreMenu(View v) {
        hideKeyboard();
        if (menuDialog == null) {
            menuDialog = new TribeUserMorePopup(getContext(), type, isAdmin, this);
        }
        menuDialog.show(v);
    }

    private void loadMembers() {
        if (isLoadMore) {
            // Appending needs a last row to continue from, so with no rows the request is skipped.
            if (adapter.size() == 0) {
                finishLoading();
                return;
            }
        } else {
            // A refresh clears the cursor, so getTribeMembers starts from the first member.
            lastUserId = "";
        }
        Call<List<CySimpleUserTribeResult>> call;
        if (isAdmin) {
            call = LegacyApiClient.getInstance().getTribeAdmins(tribeId);
        } else {
            call = LegacyApiClient.getInstance().getTribeMembers(tribeId, lastUserId);
        }
        addCall(call);
        call.enqueue(new ApiCallback<List<CySimpleUserTribeResult>>() {
            @Override
            public void onSuccess(List<CySimpleUserTribeResult> list) {
                // Replies that arrive after the fragment is detached are dropped.
                if (isAdded()) {
                    finishLoading();
                    if (isLoadMore) {
                        if (list != null && list.size() != 0) {
                            // The cursor moves to the last received id. An empty or null page
                            // leaves both the cursor and the rows unchanged.
                            lastUserId = list.get(list.size() - 1).id;
                            adapter.addAll(list);
                        }
                    } else {
                        hideLoading();
                        if (list != null && list.size() > 0) {
                            // The cursor is taken before the creator is removed, so it reflects
                            // the full reply.
                            lastUserId = list.get(list.size() - 1).id;
                            if (isAdmin) {
                                // the creator is shown in the header instead of the list
                                CySimpleUserTribeResult creator = null;
                                for (CySimpleUserTribeResult r : list) {
                                    if (r.isCreator()) {
                                        creator = r;
                                        break;
                                    }
                                }
                                if (creator != null) {
                                    list.remove(creator);
                                    // The header count leaves out the creator: a reply of 4 admins
                                    // that includes the creator binds the header with 3. Only the
                                    // first creator found is moved out of the list.
                                    headerView.bindUser(creator, list.size());
                                }
                            }
                            viewEmpty.show(false, R.string.cy_tribe_user_empty);
                        } else viewEmpty.show(true, R.string.cy_tribe_user_empty);
                        // This also runs for empty and null replies, after the empty view has been
                        // set.
                        adapter.replaceItems(list);
                    }
                }
            }

            @Override
            public void onResult(Result result) {
                // Only the loading indicators are cleared here; the rows and the cursor stay as
                // they were.
                finishLoading();
                hideLoading();
            }
        });
    }

    private void showTip(@StringRes int ResId) {
        // The popup and its confirm listener are created once, and each call only swaps the
        // message. Confirming either a down or a remove action therefore ends in removeMember,
        // using the stored actionType.
        if (tipDialog == null) {
            tipDialog = new ConfirmPopup(getContext());
            tipDialog.setConfirmListener(this::onRemoveConfirmed);
        }
        tipDialog.setMessage(getString(ResId));
        tipDialog.showAt(navBarBack);
    }


    void onRemoveConfirmed(View view) {
        removeMember();
    }

    private void removeMember() {
        // Loading is shown first. It is hidden again at once when no user has been picked or no
        // signed-in user is stored.
        showLoading();
        if (selectedUserId == null) {
            hideLoading();
        } else {
            User user = AppPrefs.getUser();
            if (user == null) {
                hideLoading();
            } else {
                // Sends the signed-in user's id together with the picked user's id and the stored
                // action code.
                Call<Result> call = LegacyApiClient.getInstance().manageTribeMember(tribeId, user.id, selectedUserId, actionType);
                addCall(call);
                call.enqueue(new ApiCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        if (isAdded()) {
                            hideLoading();
                            showLogMessage(result.des);
                            if (result.isOk()) {
                                // The visible list decides which adapter position indexes.
                                // showMenu sets position for the main list, and showSearchMenu
                                // sets it for the search list.
                                if (rvSearch.getVisibility() == View.VISIBLE) {
                                    // The event is built from the row before that row is removed.
                                    // A removal from the search list leaves the main list as it
                                    // is.
                                    EventBusHelper.post(new CyTribeChangeEvent(actionType, isAdmin, searchAdapter.get(position).getUser()));
                                    searchAdapter.remove(position);
                                } else {
                                    EventBusHelper.post(new CyTribeChangeEvent(actionType, isAdmin, adapter.get(position).getUser()));
                                    adapter.remove(position);
                                    // Admin mode updates the header's count, and member mode
                                    // updates the empty view.
                                    if (isAdmin) {
                                        headerView.setSubtitle(adapter.size());
                                    } else {
                                        viewEmpty.show(adapter.size() == 0, R.string.cy_tribe_user_empty);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(Result result) {
                        // This path only hides loading and shows the message; no row is removed.
                        hideLoading();
                        showLogMessage(result.des);
                    }
                });
            }
        }
    }

    @OnClick(R.id.btnSearch) void onSearch() {
        // Each tap restarts a 300 ms timer. Taps at 0 and 200 ms give a single doSearch at about
        // 500 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300);
    }

    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the keyboard search action or an Enter key event. Returning false for anything
        // else leaves it to the editor's default handling.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSearch();
            return true;
        }
        return false;
    }

    @OnClick(R.id.btnClear) void onClear() {
        // Clearing also reopens the keyboard on the empty box and returns to the main list.
        etKeyWord.setText("");
        AppUtils.showSoftInputDelayed(getContext(), etKeyWord);
        setSearchMode(false);
    }

    private void setSearchMode(boolean isSearch) {
        if (isSearch) {
            getPullRecyclerView().setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
            // The empty view is hidden while search results load.
            setEmptyState(false, -1);
        } else {
            getPullRecyclerView().setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
            // Back on the main list, the main list's own size decides the empty view. The old
            // search rows are dropped as well.
            setEmptyState(adapter.size() == 0, R.string.data_empty_focus);
            if (searchAdapter != null) {
                searchAdapter.clear();
            }
        }
    }

    private void setEmptyState(boolean isShow, int resId) {
        // viewEmpty is null once the binder has unbound, and the callbacks can arrive after that.
        if (viewEmpty != null) {
            viewEmpty.show(isShow, resId);
        }
    }

    private void doSearch() {
        // The search runs 300 ms after the tap, and by then the binder may have nulled etKeyWord.
        if (etKeyWord == null) return;
        String key = etKeyWord.getText().toString().trim();
        // Blank input is ignored: "  " trims to an empty string, and no request is sent.
        if (key.length() == 0) return;
        AppUtils.hideSoftInput(getContext(), etKeyWord);
        searchMembers(key);
        showToastText("tribe_member_search");
    }

    void searchMembers(String key) {
        showLoading();
        initSearchAdapter();
        setSearchMode(true);
        // Search asks for a single page of 30 from page 0, and the search list has no load-more.
        Call<List<CySimpleUserTribeResult>> call = LegacyApiClient.getInstance().searchTribeMembers(tribeId, key, new PageRequest(0, 30));
        addCall(call);
        call.enqueue(new ApiCallback<List<CySimpleUserTribeResult>>() {
            @Override
            public void onSuccess(List<CySimpleUserTribeResult> response) {
                if (isAdded()) {
                    hideLoading();
                    searchAdapter.replaceItems(response);
                    // Here the empty view reflects the search rows, not the main list.
                    setEmptyState(searchAdapter.size() == 0, R.string.search_error_no_data);
                }
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                // This path always shows the no-data state on the search list.
                setEmptyState(true, R.string.search_error_no_data);
            }
        });
    }

    private void initSearchAdapter() {
        // Built once, so the type and the click handlers captured here stay in place for later
        // searches.
        if (searchAdapter == null) {
            searchAdapter = new TribeUserAdapter();
            searchAdapter.setSelectedCount(type);
            rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
            rvSearch.setAdapter(searchAdapter);
            if (type > 0) {
                searchAdapter.setChildClickListener(R.id.btnMore, this::showSearchMenu);
            }
            searchAdapter.setItemClickListener(this::onSearchItemClick);
        }
    }

    final void showSearchMenu(View v, CySimpleUserTribeResult item, int position) {
        // Same as showMenu, except that position then indexes searchAdapter.
        selectedUserId = item.getUser().id;
        this.position = position;
        showMoreMenu(v);
    }

    final void onSearchItemClick(View v, CySimpleUserTribeResult model, int position) {
        if (model.getUser() != null) openUserZone(model.getUser().id);
    }

    private void openUserZone(String userId) {
        hideKeyboard();
        AppUtils.startFragmentWithId(new UserZoneTabFragment(), getContext(), userId);
    }

    private void hideKeyboard() {
        // Only member mode has a keyword box whose keyboard needs hiding.
        if (!isAdmin && etKeyWord != null) AppUtils.hideSoftInput(getContext(), etKeyWord);
    }

}
