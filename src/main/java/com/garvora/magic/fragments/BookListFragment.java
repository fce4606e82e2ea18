/*
 * Builds a friend list from the phone's contacts. Once the contacts provider answers a query, it
 * loads the contacts for the current user's phone and sends their numbers to the server. It then
 * splits the matches into followable, unregistered and already-followed sections. Control runs
 * initViews, checkContactsPermission, then doBookEnable (called directly if AppPrefs reports it
 * enabled, or from the enable button), loadContactsStatus, updateEmptyView, requestBookUsers and
 * onBookUsersLoaded. Row button clicks go through clickHandler after 300 ms and either follow the
 * user, which moves the row to the followed state, or open a share popup.
 */
package com.garvora.magic.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvora.magic.R;
import com.garvora.magic.adapters.BookListAdapter;
import com.garvora.magic.constants.Constants;
import com.garvora.magic.constants.ShareTypeEnum;
import com.garvora.magic.fragments.core.rebuild.BaseFragment;
import com.garvora.magic.manager.ContactsManager;
import com.garvora.magic.models.BookInfo;
import com.garvora.magic.models.User;
import com.garvora.magic.mvp.listeners.ViewListener;
import com.garvora.magic.mvp.views.widgets.NavBarBack;
import com.garvora.magic.network.ApiService;
import com.garvora.magic.network.ApiCallback;
import com.garvora.magic.network.model.BookListRequest;
import com.garvora.magic.network.model.BookUserResult;
import com.garvora.magic.network.model.Result;
import com.garvora.magic.utils.AppPrefs;
import com.garvora.magic.utils.AppUtils;
import com.garvora.magic.views.popup.SharePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 通讯录好友推荐
 */
public class BookListFragment extends BaseFragment {

    @BindView(R.id.navBarBack)
    NavBarBack navBarBack;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.viewBookEnable)
    View viewBookEnable;

    @BindView(R.id.viewBookDisable)
    View viewBookDisable;

    @BindView(R.id.tvEmptyTips)
    View tvEmptyTips;

    private BookListAdapter bookAdapter;

    private User currentUser;
    private List<BookInfo> bookList;
    /**
     * Item of the followed user; refreshSelectedBook updates it after a follow succeeds.
     */
    private BookInfo selectedBook;

    /**
     * Message codes for clickHandler. A MSG_FOLLOW message carries the user id in obj.
     */
    private final int MSG_FOLLOW = 1;
    private final int MSG_SHARE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_list;
    }

    @Override
    protected void initViews() {
        showToastText("BOOK_LIST_OPEN");
        selectedBook = null;

        navBarBack.setTitle(getString(R.string.book_list_title));
        navBarBack.setOnMenuClickListener(new ViewListener() {
            @Override
            public void onLeftMenuClick(View v) {
                goBack();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        bookAdapter = new BookListAdapter();
        bookAdapter.setChildClickListener(R.id.btnAction, this::onBookItemClick);
        rvList.setAdapter(bookAdapter);

        // With no stored user nothing loads and neither panel is shown. The later steps read
        // currentUser.phone and currentUser.id, so they rely on this check.
        currentUser = AppPrefs.getUser();
        if (currentUser != null) {
            checkContactsPermission();
        }
    }

    /**
     * Unregistered rows post MSG_SHARE; all other rows post MSG_FOLLOW with the item id. Pending
     * messages with the same code are removed first, so a second tap within 300 ms replaces the
     * first and only the last one is handled.
     */
    void onBookItemClick(View view, BookInfo item, int position) {
        int msg = MSG_FOLLOW;
        if (item.isUnRegister()) {
            msg = MSG_SHARE;
        }
        clickHandler.removeMessages(msg);
        clickHandler.sendMessageDelayed(clickHandler.obtainMessage(msg, item.getId()), 300);
        selectedBook = item;
    }

    /**
     * Results are observed on the main thread because onContactsLoaded updates views.
     * bindToLifecycle ties the subscription to the fragment's lifecycle.
     */
    protected void loadContactsStatus() {
        addSubscription(ContactsManager.loadContacts(currentUser.phone)
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onContactsLoaded, this::onLoadError));
    }

    private void onContactsLoaded(List<BookInfo> infos) {
        hideLoading();
        bookList = infos;
        updateEmptyView();
    }

    void onLoadError(Throwable tx) {
        hideLoading();
        tx.printStackTrace();
    }

    /**
     * Does nothing once the fragment is detached. A null or empty contact list shows the empty tip
     * and sends no request.
     */
    private void updateEmptyView() {
        if (!isAdded()) {
            return;
        }
        if (bookList == null || bookList.size() == 0) {
            tvEmptyTips.setVisibility(View.VISIBLE);
        } else {
            tvEmptyTips.setVisibility(View.GONE);
            requestBookUsers();
        }
    }

    /**
     * One request carries every contact's phone number, and the reply is matched back to bookList
     * by phone.
     */
    private void requestBookUsers() {
        showLoading();
        BookListRequest req = new BookListRequest();
        for (BookInfo info : bookList) {
            req.addPhone(info.getPhone());
        }

        Call<List<BookUserResult>> call = ApiService.getApi().fetchBookUsers(currentUser.id, req);
        addCall(call);
        call.enqueue(new ApiCallback<List<BookUserResult>>() {

            @Override
            public void onSuccess(List<BookUserResult> data) {
                hideLoading();
                onBookUsersLoaded(data);
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    /**
     * Every contact starts in unRegisterList and is moved out when a server result has the same
     * phone. The server's id, name and headImgUrl are then copied into it, and it goes to followed
     * or followable according to the locally stored focus list. The break stops at the first
     * matching result. Example: contacts A, B, C where only B matches and is not followed give
     * [follow header, B, unregister header, A, C, followed header].
     */
    void onBookUsersLoaded(List<BookUserResult> data) {
        List<BookInfo> canFollowList = new ArrayList<>();
        List<BookInfo> unRegisterList = new ArrayList<>();
        List<BookInfo> followedList = new ArrayList<>();

        unRegisterList.addAll(bookList);

        for (BookInfo info : bookList) {
            for (BookUserResult userResult : data) {
                if (info.getPhone().equals(userResult.phone)) {
                    unRegisterList.remove(info);
                    if (AppPrefs.isFocused(Constants.FOCUS_TYPE.USER, userResult.id)) {
                        info.updateBookInfo(userResult.id, userResult.name, userResult.headImgUrl, true);
                        followedList.add(info);
                    } else {
                        info.updateBookInfo(userResult.id, userResult.name, userResult.headImgUrl, false);
                        canFollowList.add(info);
                    }
                    break;
                }
            }
        }

        List<BookInfo> newBookList = new ArrayList<>();
        newBookList.add(new BookInfo(getString(R.string.tv_booklist_follow)));
        newBookList.addAll(canFollowList);
        newBookList.add(new BookInfo(getString(R.string.tv_booklist_unregister)));
        newBookList.addAll(unRegisterList);
        newBookList.add(new BookInfo(getString(R.string.tv_booklist_followed)));
        newBookList.addAll(followedList);

        bookAdapter.replaceItems(newBookList);
        // three of the entries are section headers
        int bookSize = newBookList.size() - 3;
        navBarBack.setTitle(getString(R.string.book_list_title_num, bookSize));
    }

    /**
     * Removes the item, marks it followed and adds it back to the adapter, so its row shows the
     * new state.
     */
    private void refreshSelectedBook() {
        if (selectedBook != null) {
            bookAdapter.remove(selectedBook);
            selectedBook.updateStateFollowed();
            bookAdapter.add(selectedBook);
        }
    }

    /**
     * On success the id is stored locally as focused, and selectedBook is looked up again by
     * matching the id against bookList. If no contact matches, selectedBook stays null and
     * refreshSelectedBook does nothing.
     */
    private void followUser(final String userId) {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("to_uid", userId);

        Call<Result> call = ApiService.getApi().addFocusUser(currentUser.id, params);
        addCall(call);
        call.enqueue(new ApiCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                hideLoading();
                AppPrefs.addFocus(Constants.FOCUS_TYPE.USER, userId);
                selectedBook = null;
                // The loop does not stop at the first match, so if two contacts share an id the
                // last one is used.
                for (BookInfo info : bookList) {
                    if (userId.equals(String.valueOf(info.getId()))) {
                        selectedBook = info;
                    }
                }
                refreshSelectedBook();
                showToastRes(R.string.hy_focused);
            }

            @Override
            public void onResult(Result result) {
                hideLoading();
                showLogMessage(result.des);
            }
        });
    }

    private void showShareDialog() {
        // The popup is built once and reused on later share clicks.
        if (shareDialog == null) {
            shareDialog = new SharePopup(getContext());
            shareDialog.setShareMessage(ShareTypeEnum.NORMAL, null, getString(R.string.hy_share_img_default, AppUtils.getBaseUrl()), getString(R.string.hy_share_app_title), getString(R.string.hy_share_app_msg));
        }
        shareDialog.show(navBarBack);
        showToastText("SET_SHARE_APP_CLICK");
    }

    /**
     * Permission is judged by querying the contacts provider. A cursor with at least one row
     * counts as readable, so an empty address book and any exception both lead to the disable
     * panel.
     */
    private void checkContactsPermission() {
        if (!isAdded()) {
            return;
        }
        boolean hasPermission = false;

        try {
            ContentResolver cr = getContext().getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                hasPermission = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            // contacts not readable
        }

        if (hasPermission) {
            if (AppPrefs.isBookEnabled()) {
                doBookEnable();
            } else {
                viewBookEnable.setVisibility(View.VISIBLE);
            }
        } else {
            viewBookDisable.setVisibility(View.VISIBLE);

        }
    }

    @OnClick(R.id.btnBookEnable)
    void doBookEnable() {
        viewBookEnable.setVisibility(View.GONE);
        showLoading();
        loadContactsStatus();

        // Recorded in AppPrefs. checkContactsPermission reads AppPrefs.isBookEnabled to decide
        // whether to call this method directly.
        AppPrefs.setBookEnable(1);
    }

    private SharePopup shareDialog;

    /**
     * obj holds the item id from getId(), converted to a string for followUser; a null id skips
     * the follow. MSG_SHARE ignores obj.
     */
    private Handler clickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FOLLOW:
                    if (msg.obj != null) {
                        followUser(msg.obj.toString());
                    }
                    break;
                case MSG_SHARE:
                    showShareDialog();
                    break;
            }
        }
    };

}
